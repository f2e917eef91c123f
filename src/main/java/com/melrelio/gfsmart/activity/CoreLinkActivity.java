/*
 * Runs the screen that sends Wi-Fi credentials to a device and shows the outcome. A view flipper
 * shows the SSID and password form as child 0. Confirming starts a LinkTask, which switches to
 * child 1 with a searching image and the ripples of MyLinearLayout. The result, either directly or
 * through LinkCallback after an upload, ends in showResult. After two seconds LinkResultTask then
 * finishes the activity or returns to the form. The SSID field is refilled from wifiHelper on each
 * resume.
 */
package com.melrelio.gfsmart.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.a.a.a.a.a_2;
import com.melrelio.gfsmart.R;
import com.melrelio.gfsmart.utils.GfLogger;
import com.melrelio.gfsmart.utils.ImageUtil;

import org.xutils.view.annotation.ViewInject;

import java.util.LinkedList;

public class CoreLinkActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Draws circles spreading out from the centre while the link animation is enabled.
	 */
	public static class MyLinearLayout extends LinearLayout {

		private Drawable refreshIcon;

		private Paint paint;

		/**
		 * Circles start at startRadius and grow by speedStep each frame. A new circle starts once
		 * the newest one reaches endRadius. All three sizes come from dp values passed through
		 * ImageUtil.dpToPx.
		 */
		private final int startRadius = ImageUtil.dpToPx(getContext(), 43);

		private final int speedStep = ImageUtil.dpToPx(getContext(), 2.5f);

		/**
		 * Milliseconds between frames, about 25 frames per second.
		 */
		private final int frameDelay = 40;

        private final int endRadius = ImageUtil.dpToPx(getContext(), 85);

		private boolean aniEnabled = false;

		private LinkedList<RippleCircle> circles = new LinkedList<RippleCircle>();

		public MyLinearLayout(Context context) {
			super(context);
		}

		public MyLinearLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		private void drawCircle(Canvas canvas, RippleCircle circle, int x, int y) {
			paint.setAlpha(circle.alpha);
			canvas.drawCircle(x, y, circle.radius, paint);
		}

		/**
		 * Draws one ripple frame and schedules the next. Each circle is drawn, then grown and
		 * faded by its radius against maxR, the smaller half-dimension of the view. With maxR 200
		 * and a radius of 100, alpha becomes 255 - 25500 / 200 = 255 - 127 = 128 in integer
		 * arithmetic.
		 */
		private void drawRipples(Canvas canvas) {

			if (refreshIcon == null) {
				refreshIcon = getResources().getDrawable(R.drawable.web_refresh);
			}

			int x = getWidth() / 2;
			int y = getHeight() / 2;

			int maxR = Math.min(x, y);
			RippleCircle circle;
			// Seeds the list on the first frame, so getLast and getFirst below always find an
			// element.
			if (circles.size() == 0) {
				circle = new RippleCircle(startRadius, 255);
				circles.add(circle);
			} else {
				circle = circles.get(0);
			}

			int size = circles.size();
			for (int i = 0; i < size; ++i) {
				circle = circles.get(i);
				drawCircle(canvas, circle, x, y);
				circle.radius += speedStep;
				circle.alpha = 255 - 255 * circle.radius / maxR;
			}

			// A fixed circle at the start radius is drawn at full opacity every frame, so the
			// centre stays solid between new ripples.
			circle = new RippleCircle(startRadius, 255);
			drawCircle(canvas, circle, x, y);

			if (circles.getLast().radius >= endRadius) {
				circle = new RippleCircle(startRadius, 255);
				circles.add(circle);
			}

			circle = circles.getFirst();
			// Drops the oldest circle once it has grown past the view's half-size.
			if (circle.radius > Math.min(x, y)) {
				circles.remove(circle);
			}

			// Triggers the next frame after frameDelay. The loop lasts only while aniEnabled is
			// true, since dispatchDraw then stops calling drawRipples, which stops the posting.
			postDelayed(new InvalidateRunnable(this), frameDelay);
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			// The paint is built on the first draw and reused by every later frame.
			if (paint == null) {
				paint = new Paint();
				paint.setColor(0xFFD4F7F0);
				paint.setAntiAlias(true);
			}

			if (aniEnabled) {
				drawRipples(canvas);
			}
			// Drawing the ripples before the children keeps them behind the layout's child views.
			super.dispatchDraw(canvas);
		}

		public void setAniEnable(boolean enable) {
			aniEnabled = enable;
		}
	}

	@ViewInject(R.id.viewFlipper)
	ViewFlipper viewFlipper;

	@ViewInject(R.id.edtApSssidConnected)
	private TextView ssidText;

	@ViewInject(R.id.edtApPassword)
	private EditText passwordEdit;

	@ViewInject(R.id.btnConfirm)
	private Button confirmButton;

	@ViewInject(R.id.linking_stat_lay)
	MyLinearLayout linkingLayout;

	@ViewInject(R.id.linking_stat)
	ImageView statusImage;

	@ViewInject(R.id.stat_txt)
	TextView statusText;

	private a_2 wifiHelper;

	String homeId;

	private int linkType = 1;

	public static void start(Context context, String id, int type) {
		Intent intent = new Intent(context, CoreLinkActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("homeid", id);
		context.startActivity(intent);
	}

	/**
	 * Starts or stops the status image only when its drawable is an AnimationDrawable; any other
	 * drawable is left as it is.
	 */
	final void animateStatus(boolean isStart) {
		Drawable d = statusImage.getDrawable();
		if (null != d && d instanceof AnimationDrawable) {
			AnimationDrawable ad = (AnimationDrawable) d;
			if (null != ad) {
				if (isStart) {
					ad.start();
				} else {
					ad.stop();
				}
			}
		}
	}

	/**
	 * Stops the current animation before swapping the image, then starts the new image if it is
	 * animated, and halts the ripples.
	 */
	final void showResult(boolean success) {

		animateStatus(false);

		statusImage.setImageResource(success ? R.drawable.wifi_success
				: R.drawable.wifi_fail);
		statusText
				.setText(success ? R.string.core_link_success
						: R.string.core_link_fail);

		animateStatus(true);

		linkingLayout.setAniEnable(false);

		runDelayed(new LinkResultTask(this, success), 2000);
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			String ssid = ssidText.getText().toString();
			String pswd = passwordEdit.getText().toString();
			String bssid = wifiHelper.b();
			GfLogger.debug("CoreLinkActivity",
					"mBtnConfirm is clicked, mEdtApSsid = " + ssid);

			// LinkTask.connectDevice reads these by position as SSID, BSSID, password and a flag.
			// "NO" leaves its encryption flag false, since only "YES" sets it.
			new LinkTask(this).execute(new String[]{ssid, bssid, pswd, "NO"});
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before the field use below, because the BaseActivity override injects the
        // @ViewInject fields, which stay null until then.
        setContentView(R.layout.activity_corelink);

		confirmButton.setOnClickListener(this);

		Intent intent = getIntent();
		if (null != intent) {
			// Falls back to type 1 when the extra is absent; start() writes the same "type" and
			// "homeid" keys.
			linkType = intent.getIntExtra("type", 1);
			homeId = intent.getStringExtra("homeid");
		}

		wifiHelper = new a_2(this);

		viewFlipper.setDisplayedChild(0);

		setTitle(R.string.core_link_title);
    }

	@Override
	protected void onResume() {

		super.onResume();

		// Read on every resume so the form shows the current value. The confirm button stays
		// disabled while the value is null or empty.
		String ssid = wifiHelper.a();
		if (ssid != null) {
			ssidText.setText(ssid);
		}

		boolean ssidNull = TextUtils.isEmpty(ssid);
		confirmButton.setEnabled(!ssidNull);
	}
}
