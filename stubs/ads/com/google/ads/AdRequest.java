// Stand-in for the old ad SDK's AdRequest: a request that carries nothing.
package com.google.ads;

public class AdRequest
{
}
