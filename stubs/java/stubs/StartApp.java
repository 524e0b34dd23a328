package stubs;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privoza.dictatetv.R;
import com.privoza.dictatetv.ui.MainActivity;
import com.privoza.dictatetv.ui.activity.StartActivity;
import com.privoza.dictatetv.ui.common.Constant;
import com.privoza.dictatetv.ui.common.SharePreferencesOperate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn -q test -Pstart), not a test: starts the stand-ins on a free port, points
 * the app at them, launches the app as the TV launcher does, prints what the main screen shows and
 * saves a picture of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInServer server = new StandInServer(0);
		Constant.setServer_url(server.getServerUrl());
		Constant.setWx_url(server.getWxUrl());
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "standin-tv-1");
		SharePreferencesOperate.getInstance().WriteStringToPreferences(app, "ANDROID_ID", "standin-tv-1");

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(app, StartActivity.class);
		Robolectric.buildActivity(StartActivity.class, launcher).setup();
		Intent[] next = new Intent[1];
		// The splash fades in for 1.5 s, then opens the main screen.
		run(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 200);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
		// The first tab loads its books.
		run(() -> main.findViewById(R.id.hint_ll).getVisibility() == View.VISIBLE
				|| ((ViewGroup) main.findViewById(R.id.booklist_gridview)).getChildCount() > 0, 200);

		List<CharSequence> tabs = texts(main.findViewById(android.R.id.tabs), R.id.tab_name);
		System.out.println("Tabs: " + tabs);
		System.out.println(tabs.get(0) + ": " + texts(main.findViewById(R.id.booklist_gridview), R.id.item_tv_name));

		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// The covers load on the image loader's own threads; the first drawing starts their fade-in
		// and the second, a second later, shows them.
		run(() -> false, 50);
		screen.draw(new Canvas(bitmap));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		screen.draw(new Canvas(bitmap));
		File file = new File("target", "start-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + file);
		server.stop();
	}

	/** The text of the view with the given id in each child of a list. */
	private static List<CharSequence> texts(ViewGroup list, int id) {
		List<CharSequence> texts = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText());
		}
		return texts;
	}

	/** Runs the main looper, letting the app's background work run too, until done, at most steps tenths of a second. */
	private static void run(BooleanSupplier done, int steps) throws InterruptedException {
		for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}
}
