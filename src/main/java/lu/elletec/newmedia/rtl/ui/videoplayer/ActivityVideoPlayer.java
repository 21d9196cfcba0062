/*
 * Plays a video full screen from a content URL and an optional ad URL passed in the intent extras,
 * stopping the live radio service first. Before playback it sets a cookie for the content URL and
 * queues an analytics request. While a video plays, heartbeatTask reposts itself each second on
 * the main handler and queues a numbered heartbeat event every 30th tick. The listener objects
 * receive this activity, and the paused flag decides whether a tick does any work.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.JobIntentService;

import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.inject.Inject;

import lu.elletec.newmedia.rtl.R;
import lu.elletec.newmedia.rtl.services.AnalyticsEvent;
import lu.elletec.newmedia.rtl.services.ServiceAnalytics;
import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

import unnamed.CurrentTimeCallback;
import unnamed.DeviceUtils2;
import unnamed.DidomiConfig;
import unnamed.DispatchingInjector;
import unnamed.InjectorFallback;
import unnamed.PlayListener;
import unnamed.PlayerBinding;
import unnamed.PlayingListener;
import unnamed.SourceFailureCallback;
import unnamed.UrlResolver;
import unnamed.VideoEndedListener;
import unnamed.PlayerErrorListener;
import unnamed.VideoPauseListener;
import unnamed.VideoSourceTask;

public class ActivityVideoPlayer extends AppCompatActivity {
	public static final String logTag = ActivityVideoPlayer.class.getName();
	public PlayerBinding binding;
	@Inject
	public UrlResolver analyticsUrlBuilder;
	public Player player; // init in onCreate()
	public int heartbeatCounter = 1;
	public String streamUrl;
	public int tickCount = 1;
	public boolean paused = true;
	public final Handler handler = new Handler(Looper.myLooper());

	/**
	 * Loops once a second while streamUrl and player are both set; if either is null the loop
	 * stops. When paused, it only reschedules. Example: tickCount starts at 1, so the first
	 * heartbeat goes out on the 30th unpaused tick with number 1, and the next on tick 60 with
	 * number 2.
	 */
	public final Runnable heartbeatTask = new Runnable() {
		@Override
		public void run() {
			if (streamUrl != null && player != null) {
				if (paused) {
					handler.postDelayed(this, 1000);
				} else {
					player.requestCurrentTime(new CurrentTimeCallback(this));
					if (tickCount % 30 == 0) {
						final int k = heartbeatCounter;
						heartbeatCounter = k + 1;
						ServiceAnalytics.enqueueEvent(ActivityVideoPlayer.this, new AnalyticsEvent("video", "heartbeat", streamUrl, k));
					}
					tickCount++;
					handler.postDelayed(this, 1000);
				}
			}
		}
	};

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// Injection runs before super.onCreate and fills analyticsUrlBuilder, which later steps
		// read; a null injector throws at once.
		final DispatchingInjector<Object> injector = InjectorFallback.get(this.getApplicationContext()).activityInjector;
		Objects.requireNonNull(injector, "ApplicationlessInjection.activityInjector() returned null");
		injector.inject(this);
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		final View rootView = getLayoutInflater().inflate(R.layout.activity_video_player, null, false);
		Objects.requireNonNull(rootView, "rootView");
		// The inflated root is the player view itself; the cast fails if the layout's root is
		// another type.
		final ValsaFenView playerView = (ValsaFenView) rootView;
		binding = new PlayerBinding(playerView, playerView);
		setContentView(playerView);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (DeviceUtils2.isServiceRunning(this, ServiceRadioLive.class.getName())) {
			stopService(ServiceRadioLive.createIntent(getApplicationContext()));
		}

		final Bundle extras;
		// Missing extras, or a missing content URL below, show a generic error and close the
		// activity.
		if ((extras = getIntent().getExtras()) == null) {
			Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		final String contentUrl;
		if (extras.containsKey("argument_content_url")) {
			contentUrl = extras.getString("argument_content_url");
		} else {
			contentUrl = null;
		}

		if (contentUrl == null) {
			Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		final String videoId;
		if (extras.containsKey("argument_ad_url")) {
			videoId = extras.getString("argument_ad_url");
		} else {
			videoId = null;
		}

		// The cookie string fills a resource format with the app name, "s" for phones or "t"
		// otherwise, a version string and a number.
		final String cookie = String.format(analyticsUrlBuilder.context.getString(R.string.video_cookie_format), analyticsUrlBuilder.context.getString(R.string.app_name), DeviceUtils2.getDeviceType(analyticsUrlBuilder.context).equalsIgnoreCase("phone") ? "s" : "t", "1.2.17", 44);
		final CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie(contentUrl, cookie);
		cookieManager.flush();

		try {
			// The content URL is UTF-8 encoded so it can sit inside the analytics URL, which
			// reaches the service under "analytics_key_url".
			final String url = analyticsUrlBuilder.buildUrl(URLEncoder.encode(contentUrl, StandardCharsets.UTF_8.name()));
			final Intent intent = new Intent();
			intent.putExtra("analytics_key_url", url);
			JobIntentService.enqueueWork(this, ServiceAnalytics.class, ServiceAnalytics.jobId, intent);
		} catch (final UnsupportedEncodingException ignored) {
		}

		// Drops the query string, e.g. "a/b.m3u8?t=1" becomes "a/b.m3u8"; this short form labels
		// heartbeat events.
		streamUrl = contentUrl.contains("?") ? contentUrl.substring(0, contentUrl.indexOf("?")) : contentUrl;

		player = binding.playerView.getPlayer();

		player.setAutoplay(true);
		player.addEventListener(PlayerEventTypes.ERROR, PlayerErrorListener.INSTANCE);
		player.addEventListener(PlayerEventTypes.PLAY, new PlayListener(this));
		player.addEventListener(PlayerEventTypes.PAUSE, new VideoPauseListener(this));
		player.addEventListener(PlayerEventTypes.ENDED, new VideoEndedListener(this));
		player.addEventListener(PlayerEventTypes.PLAYING, new PlayingListener(this));

		final TypedSource source = TypedSource.Builder.typedSource(contentUrl).build();
		final SourceDescription.Builder builder = SourceDescription.Builder.sourceDescription(source);
		// Without an ad URL the source is set at once and heartbeats start here; with one, loading
		// is handed to DidomiConfig.load with a source task and a failure callback, and
		// heartbeatTask is not posted here.
		if (videoId == null) {
			player.setSource(builder.build());
			handler.post(heartbeatTask);
		} else {
			DidomiConfig.load(new VideoSourceTask(this, contentUrl, videoId), new SourceFailureCallback(this, contentUrl), getString(R.string.consent_vendor_ads));
		}
	}

	@Override
	public void onDestroy() {
		// Pending ticks are removed first so none runs after the player view is destroyed.
		handler.removeCallbacks(heartbeatTask);
		binding.playerView.onDestroy();
		binding = null;
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// onResume leaves this unchanged, so heartbeats run only once paused is set back to false.
		paused = true;
		binding.playerView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		binding.playerView.onResume();
	}

}
