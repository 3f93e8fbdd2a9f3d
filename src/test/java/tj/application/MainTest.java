/*
 * Robolectric tests of main, the Application that loads plug-ins listed in the TJApplication asset
 * and passes each lifecycle callback on to them. Recorder is a plug-in that writes each callback
 * it gets to the shared calls list. start builds a main on a base context whose asset is mocked
 * and drives it through attachBaseContext and onCreate, as Android would. One test instead reads
 * the plug-ins of the Application that Robolectric started from the real asset.
 */
package tj.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Static because main creates Recorder from its class name, so the test cannot hand it an
     * instance; start clears it.
     */
    static final List<String> calls = new ArrayList<>();

    public static class Recorder extends IApplication {
        @Override
        public void attachBaseContext(Context base) {
            // Records whether main had set self before passing this callback on.
            calls.add("attachBaseContext, self set: " + (self != null));
        }

        @Override
        public void onCreate() {
            calls.add("onCreate");
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            calls.add("onConfigurationChanged");
        }

        @Override
        public void onTrimMemory(int level) {
            calls.add("onTrimMemory " + level);
        }

        @Override
        public void onLowMemory() {
            calls.add("onLowMemory");
        }
    }

    /** Starts a main as Android does, on a base context whose TJApplication asset holds the lines given. */
    private static main start(String... lines) throws Exception {
        calls.clear();
        AssetManager assets = mock(AssetManager.class);
        // The lines are joined with newlines, so padding and blank lines reach main's reading of
        // the asset unchanged.
        when(assets.open("TJApplication")).thenReturn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
        Context base = new ContextWrapper(RuntimeEnvironment.getApplication().getBaseContext()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        main app = new main();
        // attachBaseContext is protected in ContextWrapper, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(app, "attachBaseContext", ClassParameter.from(Context.class, base));
        app.onCreate();
        return app;
    }

    @Test
    public void androidStartsTheAppWithThePluginsOfTheAssetInOrder() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> names = new ArrayList<>();
        // _apps is main's list of loaded plug-ins, read by reflection.
        for (IApplication plugin : ReflectionHelpers.<List<IApplication>>getField(app, "_apps")) {
            names.add(plugin.getClass().getName());
            assertSame(app, plugin.self);
        }
        // The order is that of the asset's lines.
        assertEquals(Arrays.asList("com.uc.App", "tj.sdk.mta.App", "tj.sdk.umeng.App"), names);
    }

    @Test
    public void aNameThatIsNoPluginIsSkippedAndTheRestGetEveryCallback() throws Exception {
        // The unknown class and java.lang.String, which is no IApplication, are skipped, the blank
        // line is dropped and the padded name is trimmed, so only Recorder loads.
        main app = start("no.such.Plugin", "  ", "java.lang.String", " tj.application.MainTest$Recorder ");
        app.onConfigurationChanged(new Configuration());
        app.onTrimMemory(20);
        app.onLowMemory();
        assertEquals(Arrays.asList("attachBaseContext, self set: true", "onCreate", "onConfigurationChanged",
                "onTrimMemory 20", "onLowMemory"), calls);
    }

    @Test
    public void outsideTheMainProcessNoPluginRuns() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Gives this process's pid a name other than the package name, as a secondary process
        // would have.
        ActivityManager.RunningAppProcessInfo remote = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName() + ":remote", android.os.Process.myPid(), null);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(remote));
        start("tj.application.MainTest$Recorder").onLowMemory();
        // Not even attachBaseContext reached Recorder.
        assertTrue(calls.isEmpty());
    }
}
