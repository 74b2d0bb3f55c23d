/*
 * Android entry point that stacks the libGDX game view and an ad banner in one relative layout.
 * The game calls showAds from its own thread, and the handler turns that call into a message so
 * the banner is moved on the UI thread, where Android views must be changed. Each move removes the
 * view at index 1 and re-adds the banner with new alignment. This relies on onCreate adding the
 * game view first and the banner second.
 */
package pl.bralelor.cowscantfly;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends AndroidApplication implements IActivityRequestHandler
{
	private RelativeLayout layout;
	private View gameView;
	private AdView adView;
	/**
	 * Cached once because values() returns a new array on every call.
	 */
	static AdState[] states = AdState.values();
	/**
	 * Created while the activity is constructed, so it posts to the main thread's looper.
	 */
	protected Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// msg.what is an AdState ordinal from showAds; every state but HIDE shows the banner.
			adView.setVisibility(View.VISIBLE);
			switch(states[msg.what])
			{
			case MENU:
				LayoutParams adParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				adParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				adParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layout.removeViewAt(1);
				layout.addView(adView, adParams1);
				break;
			case OPTIONS:
				LayoutParams adParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				adParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);            
				layout.removeViewAt(1);
				layout.addView(adView, adParams2);  
				break;
			case GAME:
				LayoutParams adParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				adParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layout.removeViewAt(1);
				layout.addView(adView, adParams3);  
				break;
			// The banner stays in the layout but GONE, so index 1 still holds it for the next
			// showAds.
			case HIDE:
				LayoutParams adParams4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				adParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layout.removeViewAt(1);
				layout.addView(adView, adParams4);  
				adView.setVisibility(View.GONE);
				break;
			}            
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new RelativeLayout(this);		
		// Requesting no title must come before setContentView, which runs at the end of this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);              
		// The activity is handed to the game so it can call showAds.
		gameView = initializeForView(new CowsCantFly(this));
		adView = new AdView(MainActivity.this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adView.loadAd(new AdRequest());

		LayoutParams adParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.addView(gameView);
		layout.addView(adView, adParams);
		setContentView(layout);
	}

	@Override
	public void showAds(AdState state)
	{
		handler.sendEmptyMessage(state.ordinal());
	}
}
