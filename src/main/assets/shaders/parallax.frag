#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
// The background on unit 0, the environment on unit 1 scrolled sideways by offset.
uniform sampler2D u_texture;
uniform sampler2D u_texture2;
uniform float offset;

void main()
{
	vec4 background = texture2D(u_texture, v_texCoords);
	vec4 environment = texture2D(u_texture2, v_texCoords - vec2(offset, 0.0));
	gl_FragColor = v_color * mix(background, environment, environment.a);
}
