/*
 * Drives the app inside Robolectric as an interactive session rather than a test with assertions.
 * run reads step lines on a daemon thread into a queue, while the main loop lets the main looper
 * advance in 20 ms slices and performs each step as it arrives. A list of Screen entries acts as
 * the back stack: open builds and sets up an activity, and follow turns recorded activity starts,
 * service starts and finishing activities into stack changes and delivered results. windows and
 * shown find targets on the front screen and the dialogs above it, and report prints the view tree
 * and draws every window into one picture.
 */
package com.jalnovia.hun.qd;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.hun.qd.ui.activity.LauncherActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * The app as ./start runs it, not a test: the Application from the manifest, LauncherActivity and
 * the stand-in backend, with time passing on the main looper. It goes through the steps in the
 * file that -Dstart.steps names (or the start script's standard input), one a line, each as soon
 * as it is read, and after starting and after each step prints the screen in front and writes a
 * PNG of it to target/start/.
 */
public class AppStart extends AppTestCase {
    /**
     * Time allowed after starting and after every step for replies and animations to finish before
     * the screen is reported.
     */
    private static final long SETTLE_MS = 2500;
    /** Put after the last step, when the steps' file or standard input ends. */
    private static final String END = new String("end");

    /** An activity on the back stack, and the start that opened it when it was for a result. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent opening;
        /**
         * Set to -1 for an ordinary start; follow hands a result back only when this is 0 or more.
         */
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent opening, int requestCode) {
            this.controller = controller;
            this.opening = opening;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /**
     * The back stack, bottom first, with the front screen last. pass stops early and run ends once
     * it is empty.
     */
    private final List<Screen> stack = new ArrayList<>();
    /** The gallery's start for a result, which no activity of the app answers. */
    private ShadowActivity.IntentForResult outside;
    /**
     * The activity that asked for a gallery pick; the picture step delivers its result to this
     * activity.
     */
    private Activity outsideCaller;
    /**
     * The toast count at the last report, so a report prints a toast only when the count has
     * grown.
     */
    private int toasts;
    /**
     * Numbers the pictures in order, so file names sort by the order the screens were reported.
     */
    private int shots;
    /**
     * The start id given to each service's onStartCommand, counting from 1.
     */
    private int services;
    /** The pictures the app has put in the phone's gallery (such as saved QR codes), each printed once. */
    private final Set<Path> saved = new HashSet<>();
    /** The thread with its own looper on which a web view calls its pages' bridges. */
    private final HandlerThread javaBridge = new HandlerThread("JavaBridge");

    /**
     * A failing step is printed and the session goes on; the method returns when the input ends or
     * the last screen closes.
     */
    @Test
    public void run() throws Exception {
        // the steps come on a thread of their own, so that time passes while none is typed
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // Without this property the reader adds END at once, so the session only starts, settles,
        // reports twice and stops.
        String steps = System.getProperty("start.steps");
        Thread reader = new Thread(() -> {
            if (steps != null) {
                try (BufferedReader in = Files.newBufferedReader(new File(steps).toPath(), StandardCharsets.UTF_8)) {
                    for (String line; (line = in.readLine()) != null; ) lines.add(line);
                } catch (IOException e) {
                    System.out.println("!! " + e);
                }
            }
            // Added after every line, or after a read failure, so the main loop always reaches an
            // end.
            lines.add(END);
        });
        // A daemon, so it never keeps the JVM running after run returns.
        reader.setDaemon(true);
        reader.start();
        // Started before any screen opens, so js can post to its looper.
        javaBridge.start();
        // the screen is drawn each frame, as on a device, where view animations end as they are drawn
        ShadowView.setUseRealDrawTraversals(true);
        // A request code of -1: the launcher is not started for a result.
        open(new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class), -1);
        report("start");
        pass(SETTLE_MS);
        report("after " + SETTLE_MS + " ms");
        // Compared by identity: END is a separate String object, so a typed line "end" is treated
        // as a step and only the reader's own marker stops the loop.
        for (String line; (line = lines.poll()) != END; ) {
            // poll does not wait; null means no step has arrived yet, so 100 ms pass and the loop
            // checks whether any screen is left.
            if (line == null) {
                pass(100);
                if (!stack.isEmpty()) continue;
                System.out.println("=== the app has closed its last screen");
                return;
            }
            if (line.trim().isEmpty()) continue;
            try {
                // The line is split into at most three words: the step, its target, and the rest
                // kept whole, so "type phone 138 0000" enters "138 0000".
                step(line.trim().split(" ", 3));
                pass(SETTLE_MS);
            } catch (RuntimeException | IOException | ReflectiveOperationException | InterruptedException e) {
                System.out.println("!! " + e);
            }
            // Checked after a failed step too, since the step may still have finished the last
            // activity.
            if (stack.isEmpty()) {
                System.out.println("=== " + line.trim() + ": the app has closed its last screen");
                return;
            }
            report(line.trim());
        }
    }

    /**
     * Callers use this only while the stack holds a screen; on an empty stack get(-1) throws.
     */
    private Activity front() {
        return stack.get(stack.size() - 1).activity();
    }

    /**
     * Dispatches on the first word. A missing word throws ArrayIndexOutOfBoundsException, which
     * run catches and prints as a failed step.
     */
    private void step(String[] words) throws IOException, ReflectiveOperationException, InterruptedException {
        switch (words[0]) {
            // With no text the field is cleared; a view that is not an EditText makes the cast
            // throw.
            case "type":
                ((EditText) view(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "tap":
                tap(view(words[1]));
                break;
            case "tapText": {
                // The words are joined back together, so text containing spaces must still equal
                // the whole shown text.
                String text = String.join(" ", Arrays.copyOfRange(words, 1, words.length));
                tap(shown(view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()),
                        "no view shows " + text));
                break;
            }
            case "row": {
                AdapterView<?> list = (AdapterView<?>) view(words[1]);
                int position = Integer.parseInt(words[2]);
                // getChildAt takes an index among the visible children, so the adapter position is
                // shifted by the first visible one; a row off screen passes a null view.
                list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                        list.getItemIdAtPosition(position));
                break;
            }
            case "wait":
                pass(Long.parseLong(words[1]));
                break;
            // Sent to the topmost window, so a shown dialog or popup gets back before the activity
            // does.
            case "back": {
                List<View> windows = windows();
                View top = windows.get(windows.size() - 1);
                // Both the press and the release are sent, as one full key press.
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "open": {
                // The name is resolved against the manifest, so a simple or a full class name both
                // work.
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activityName(words[1]));
                if (words.length > 2) {
                    // The third word holds space-separated key=value pairs, each put as a String
                    // extra: "open Detail id=5 type=a" adds id "5" and type "a"; a pair without
                    // '=' throws.
                    for (String extra : words[2].split(" ")) {
                        intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                    }
                }
                // Started from the front activity, so follow picks the start up and pushes the
                // screen during the next pass.
                front().startActivity(intent);
                break;
            }
            case "swipe":
                // Any third word other than "up" swipes down; with no third word, words[2] throws.
                swipe(view(words[1]), "up".equals(words[2]));
                break;
            case "picture": {
                // Without a path, drawnPicture makes a plain single-colour JPEG.
                File picture = words.length > 1 ? new File(words[1]) : drawnPicture();
                // A pending gallery pick takes the picture as its result and is then cleared;
                // otherwise the scan screen's CaptureFragment decodes it as a camera frame.
                if (outside != null) {
                    Shadows.shadowOf(outsideCaller).receiveResult(outside.intent, Activity.RESULT_OK,
                            new Intent().setData(Uri.fromFile(picture)));
                    outside = null;
                } else {
                    camera().decode(BitmapFactory.decodeFile(picture.getPath()));
                }
                break;
            }
            case "js":
                // The arguments are the rest of the line, split on spaces.
                js(words[1], words.length > 2 ? words[2].split(" ") : new String[0]);
                break;
            case "link": {
                WebView page = page();
                // The page's WebViewClient is asked first; the page loads the address only when
                // the client does not claim it, as with a tapped link.
                if (!Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, words[1])) {
                    page.loadUrl(words[1]);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step " + words[0]);
        }
    }

    /**
     * A finger's move from the middle of the view's shown part, up or down by half the screen (kept
     * on it), as touch events to its window.
     */
    private static void swipe(View view, boolean up) {
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown)) throw new IllegalArgumentException("not on the screen");
        View window = view.getRootView();
        float x = shown.exactCenterX();
        float from = shown.exactCenterY();
        // The end point is kept inside the window: from y = 300 on a window 800 tall, up gives
        // max(0, -100) = 0 and down gives 700.
        float to = Math.max(0, Math.min(window.getHeight() - 1, from + window.getHeight() / 2f * (up ? -1 : 1)));
        long down = SystemClock.uptimeMillis();
        // Thirteen events: a down at i = 0, eleven moves, and an up at i = 12.
        for (int i = 0; i <= 12; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Moves reach the end point at i = 11, and Math.min makes the up repeat that point
            // rather than overshoot.
            float y = from + (to - from) * Math.min(i, 11) / 11;
            // Every event shares the down time, which marks them as one gesture.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            window.dispatchTouchEvent(event);
            event.recycle();
            // 16 ms of looper time between events gives the move a velocity and lets scrolling run
            // between moves.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The camera of the scan screen in front, which takes the picture as its frame. */
    private CaptureFragment camera() {
        // Only the support FragmentManager is searched, so the front screen must be a
        // FragmentActivity hosting a CaptureFragment there.
        if (front() instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) front()).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CaptureFragment) return (CaptureFragment) fragment;
            }
        }
        throw new IllegalStateException("no screen waits for a picture");
    }

    /** The shown web view in front. */
    private WebView page() {
        return (WebView) shown(view -> view instanceof WebView, "no web page is shown");
    }

    /**
     * Calls the page's o2oApp bridge method that takes that many arguments on the JavaBridge
     * thread, as the page's script does, each argument a number where the method takes one.
     */
    private void js(String method, String[] args) throws ReflectiveOperationException, InterruptedException {
        // The object the page registered under the name o2oApp, as recorded by Robolectric's
        // WebView shadow.
        Object bridge = Shadows.shadowOf(page()).getJavascriptInterface("o2oApp");
        if (bridge == null) throw new IllegalStateException("the page has no o2oApp");
        for (Method candidate : bridge.getClass().getMethods()) {
            // Overloads are told apart only by argument count, and only methods annotated
            // @JavascriptInterface qualify.
            if (!candidate.getName().equals(method) || candidate.getParameterCount() != args.length
                    || !candidate.isAnnotationPresent(JavascriptInterface.class)) continue;
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Class<?> type = candidate.getParameterTypes()[i];
                // Each text argument is converted to its primitive parameter type; any other type,
                // such as String, gets the text as it is. An int parameter given "abc" throws
                // NumberFormatException.
                values[i] = type == int.class ? Integer.valueOf(args[i]) : type == long.class ? Long.valueOf(args[i])
                        : type == double.class ? Double.valueOf(args[i]) : type == boolean.class ? Boolean.valueOf(args[i]) : args[i];
            }
            Throwable[] failed = new Throwable[1];
            CountDownLatch done = new CountDownLatch(1);
            // The call runs on the JavaBridge looper rather than the main thread, as calls from a
            // page's script do.
            new Handler(javaBridge.getLooper()).post(() -> {
                try {
                    candidate.invoke(bridge, values);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // An InvocationTargetException wraps whatever the method threw; its cause is
                    // kept so the printed error names the real exception.
                    failed[0] = e.getCause() != null ? e.getCause() : e;
                }
                done.countDown();
            });
            // Blocks until the call ends; the main looper does not run meanwhile, so anything the
            // bridge posts there waits for the next pass.
            done.await();
            if (failed[0] != null) System.out.println("!! o2oApp." + method + ": " + failed[0]);
            return;
        }
        throw new IllegalArgumentException("o2oApp has no " + method + " of " + args.length + " arguments");
    }

    /** An activity of the manifest, by its full or its simple class name. */
    private static String activityName(String name) {
        try {
            Application app = RuntimeEnvironment.getApplication();
            for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_ACTIVITIES).activities) {
                // Matches the full name or any name that ends in "." plus the name; if two
                // activities share a simple name, the first in the manifest wins.
                if (info.name.equals(name) || info.name.endsWith("." + name)) return info.name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // An unknown name is returned as given; its start then resolves to no activity of the app,
        // and follow prints it as outside the app.
        return name;
    }

    /**
     * Writes a 64×64 bitmap of one colour to a temporary JPEG for the picture step when no file is
     * named.
     */
    private static File drawnPicture() throws IOException {
        File picture = File.createTempFile("picture", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(240, 140, 20));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }

    /** Taps the view, or the list row it stands in when it takes no taps of its own. */
    private static void tap(View view) {
        View child = view;
        // Climbs through ancestors that take no clicks. The first AdapterView met gets an item
        // click for the child just below it; if none is met and nothing clickable is found, the
        // original view is clicked anyway.
        while (!child.isClickable() && child.getParent() instanceof View) {
            View parent = (View) child.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
            child = parent;
        }
        (child.isClickable() ? child : view).performClick();
    }

    /** The first shown view with that name (see name), in the topmost window that has one. */
    private View view(String idName) {
        return shown(view -> idName.equals(name(view)), "no view " + idName);
    }

    /** The first shown view that matches, in the topmost window that has one. */
    private View shown(Predicate<View> match, String missing) {
        List<View> windows = windows();
        // Searched from the topmost window down, so a dialog's view is found before a view with
        // the same name behind it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = shown(windows.get(i), match);
            if (found != null) return found;
        }
        throw new IllegalArgumentException(missing);
    }

    private static View shown(View root, Predicate<View> match) {
        // Depth-first, parent before children; isShown is false when any ancestor is hidden, so
        // views inside a hidden group never match.
        if (root.isShown() && match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The front activity's window and the shown dialogs and popups above it, bottom first. */
    private List<View> windows() {
        // Reaches the framework's internal list of added window roots through reflection; the
        // decor view's place in that list separates the front activity from the windows added
        // after it.
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> all = ReflectionHelpers.getField(global, "mViews");
        View decor = front().getWindow().getDecorView();
        List<View> windows = new ArrayList<>();
        windows.add(decor);
        // The loop starts just past the decor; if the decor is not in the list, indexOf gives -1,
        // i starts at 0, and the i > 0 test leaves only the decor.
        for (int i = all.indexOf(decor) + 1; i > 0 && i < all.size(); i++) {
            if (all.get(i).isShown()) windows.add(all.get(i));
        }
        return windows;
    }

    /** Lets time pass on the main looper as on a device, starting what the app starts. */
    private void pass(long ms) {
        // Each round advances the looper's clock by 20 ms and also sleeps 20 ms of real time, so
        // 2500 ms takes about 125 rounds while the background threads keep running.
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end && !stack.isEmpty()) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Checked after every slice, so a screen started during a step opens within 20 ms of
            // looper time.
            follow();
        }
    }

    @SuppressWarnings("unchecked")
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.IntentForResult started;
        // Takes each start the front activity asked for, in order, until none is left.
        while ((started = Shadows.shadowOf(front()).getNextStartedActivityForResult()) != null) {
            // The application records the same start; taking it here keeps that queue from
            // growing.
            Shadows.shadowOf(app).getNextStartedActivity();
            ComponentName component = started.intent.resolveActivity(app.getPackageManager());
            // Only starts that resolve to an activity in the app's own package are opened; any
            // other start is printed, and a pick is kept for the picture step.
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                open(started.intent, started.requestCode);
            } else {
                System.out.println("-> outside the app: " + started.intent
                        + (started.intent.getData() != null ? " " + started.intent.getDataString() : ""));
                if (Intent.ACTION_PICK.equals(started.intent.getAction())) {
                    outside = started;
                    outsideCaller = front();
                }
            }
        }
        Intent service;
        // Each started service is built and run through create and onStartCommand; one whose class
        // cannot be loaded, or that throws, is printed and skipped.
        while ((service = Shadows.shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                Robolectric.buildService(type, service).create().startCommand(0, ++services);
            } catch (ClassNotFoundException | RuntimeException e) {
                System.out.println("-> service not run: " + service + " " + e);
            }
        }
        // Walks from the top down, so removing an entry does not shift the entries still to visit.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.activity().isFinishing()) continue;
            // Only a finishing front screen hands back a result and resumes the screen below; a
            // finishing screen deeper in the stack is just removed and destroyed.
            boolean wasFront = i == stack.size() - 1;
            stack.remove(i);
            screen.controller.pause().stop().destroy();
            if (wasFront && !stack.isEmpty()) {
                Screen caller = stack.get(stack.size() - 1);
                // Plain starts carry -1 and so return nothing; receiveResult finds the request
                // code from the opening intent.
                if (screen.requestCode >= 0) {
                    ShadowActivity finished = Shadows.shadowOf(screen.activity());
                    Shadows.shadowOf(caller.activity()).receiveResult(screen.opening, finished.getResultCode(),
                            finished.getResultIntent());
                }
                // The caller goes back through restart and resume and regains window focus, as on
                // return from the screen above.
                caller.controller.restart().resume().windowFocusChanged(true);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        try {
            // follow opens only intents it has already resolved inside the package, and run opens
            // the launcher, so the lookup finds a class.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                    intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
            // The previous front is paused and stopped before the new screen is set up.
            if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause().stop();
            // setup runs create, start, post-create, resume and visible in one call, so the new
            // screen is laid out at once.
            stack.add(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the front screen, its dialog or popup and a new toast, and writes its picture. */
    private void report(String after) throws IOException {
        // a frame passes, so that what the last reply changed is laid out
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        System.out.println();
        System.out.println("=== " + after + ": " + front().getClass().getSimpleName());
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            // A window above the first is called a popup when its root class name starts with
            // "Popup", and a dialog otherwise.
            if (i > 0) System.out.println("  --- above it, a " + (windows.get(i).getClass().getSimpleName().startsWith("Popup") ? "popup" : "dialog") + ":");
            list(windows.get(i), "  ");
        }
        // Only the latest toast text is printed; if two toasts came since the last report, the
        // earlier one is not shown.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        Path gallery = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).toPath();
        if (Files.isDirectory(gallery)) {
            try (Stream<Path> pictures = Files.list(gallery)) {
                // The filter works because add returns false for a path already in the set.
                pictures.filter(saved::add).forEach(picture -> System.out.println("  new in the gallery: " + picture));
            }
        }
        // The front activity's window sets the picture's size; any part of a larger window is cut
        // off.
        View screen = windows.get(0);
        int width = screen.getWidth(), height = screen.getHeight();
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        for (View window : windows) {
            // placed on the screen as the window manager places it, by its gravity and offsets
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            int gravity = Gravity.getAbsoluteGravity(params.gravity, View.LAYOUT_DIRECTION_LTR);
            int x = params.x, y = params.y;
            // Centring adds half the spare width: a dialog 600 wide on a screen 1080 wide with x =
            // 0 lands at 240; right and bottom gravity measure the offset from the far edge.
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) x += (width - window.getWidth()) / 2;
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) x = width - window.getWidth() - params.x;
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) y += (height - window.getHeight()) / 2;
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) y = height - window.getHeight() - params.y;
            if (window != screen && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // A dimming window darkens everything drawn beneath it; a dimAmount of 0.6 gives
                // alpha 153.
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            canvas.save();
            canvas.translate(x, y);
            window.draw(canvas);
            canvas.restore();
        }
        // Named by a two-digit counter and the front class, such as 03-LauncherActivity.png for
        // the third report.
        File file = new File(String.format("target/start/%02d-%s.png", ++shots, front().getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file);
    }

    /** The view's id name, or with no id the name of the picture it shows, as "@name". */
    private static String name(View view) {
        try {
            // An id missing from the resources makes getResourceEntryName throw, and the view is
            // then named by "#" and its number.
            if (view.getId() != View.NO_ID) return view.getResources().getResourceEntryName(view.getId());
            Drawable shown = view instanceof ImageView ? ((ImageView) view).getDrawable()
                    : view instanceof TextView ? ((TextView) view).getCompoundDrawables()[0] : null;
            if (shown != null) {
                int picture = Shadows.shadowOf(shown).getCreatedFromResId();
                // Robolectric records the resource a drawable was made from; a drawable built in
                // code gives 0, and the view gets no name.
                if (picture > 0) return "@" + view.getResources().getResourceEntryName(picture);
            }
        } catch (RuntimeException e) {
            return "#" + view.getId();
        }
        // With an empty name, a view can't be targeted by name, and list skips it unless it shows
        // text.
        return "";
    }

    /** Each shown view with an id or a text: its id name, kind and text. */
    private static void list(View view, String indent) {
        // Robolectric's web view lays out at no size; its page is listed by its address
        if (!view.isShown() || !(view instanceof WebView) && !view.getGlobalVisibleRect(new Rect())) return;
        // A TextView lists its text and a WebView lists its address; any other view lists no text.
        String text = view instanceof TextView ? ((TextView) view).getText().toString()
                : view instanceof WebView && ((WebView) view).getUrl() != null ? ((WebView) view).getUrl() : "";
        // An empty field prints its hint in brackets, so fields to fill in still appear in the
        // listing.
        if (view instanceof EditText && text.isEmpty() && ((EditText) view).getHint() != null) {
            text = "(" + ((EditText) view).getHint() + ")";
        }
        String id = name(view);
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + (id.isEmpty() ? "-" : id) + " [" + view.getClass().getSimpleName() + "]"
                    + (text.isEmpty() ? "" : " \"" + text.replace("\n", "\\n") + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are indented two more spaces only under a printed view, so unnamed
                // containers add no depth.
                list(((ViewGroup) view).getChildAt(i), indent + (id.isEmpty() && text.isEmpty() ? "" : "  "));
            }
        }
    }
}
