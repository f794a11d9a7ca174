/*
 * Starts the activity that the manifest marks as launcher, prints the text of every visible view
 * and saves a 480 by 800 screenshot to target/start.png. The native graphics mode makes the
 * drawing produce real pixels. print walks the view tree depth first and skips hidden subtrees.
 */
package com.taldera.o2o.merchant_rsdygg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: launches the manifest's launcher activity, prints its texts, saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		// Asks the package manager for the launch intent and starts that activity's class with it.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen: " + type.getSimpleName());
		print(root);
		// Measures and lays out the decor view at exactly 480 by 800, so that drawing fills the
		// bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so target/ must exist there.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
	}

	private static void print(View v) {
		// A hidden view hides its whole subtree, so its children are not visited.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			// The text if any, else the hint in brackets, else nothing; empty views print no line.
			CharSequence text = tv.length() > 0 ? tv.getText() : tv.getHint() == null ? "" : "[" + tv.getHint() + "]";
			if (text.length() > 0) {
				System.out.println("  " + text);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
