package com.tortevex.didebanhashtom.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The start: runs the app with Robolectric as its Android host and a user's commands from standard
 * input. With no arguments it opens the launcher activity with the launcher's intent; otherwise
 * the first argument names an activity (relative to the app's package) and the others are extras
 * {@code key=value}, {@code key:int=5}, {@code key:bool=true} (also {@code :long}, {@code :double}).
 * Commands, one a line: screen, tap TEXT, tap @id [ROW], type @id TEXT, pick @id N, pick @id A/B/C,
 * pull @id, back, wait SECONDS, shot FILE, notification N. It is not a test: surefire does not run it.
 */
public class AppHost {
    static final String PKG = "com.tortevex.didebanhashtom";

    public static void main(String[] args) throws Exception {
        try {
            // The web service replacement, when there is one, answers for the app's host names.
            Object port = Class.forName("stubserver.StubServer").getMethod("start").invoke(null);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
        } catch (ClassNotFoundException e) {
            // no web service replacement on the class path
        }
        // As on a device, a spinner tells its listener of a new selection at its next layout, with
        // the row's view (Robolectric's own way calls it at once, with no view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // As in the tests: Robolectric's own instrumenting of android-all runs on Arm and x86 alike.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The session runs in Robolectric's own class loader: arguments go through a property.
        System.setProperty("apphost.args", String.join("\n", args));
        Result result = new JUnitCore().run(Session.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The interactive session, run by JUnit under Robolectric as a single test. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Session {
        /** Delayed work due within this time after a command runs before the screen is shown. */
        static final long SETTLE_MS = 1500;

        /** One activity of the back stack, with who started it and how. */
        static class Entry {
            ActivityController<? extends Activity> ctl;
            Entry caller;
            Intent request;
            int requestCode;
            boolean stopped;
        }

        final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        final List<Entry> stack = new ArrayList<>();
        final Set<Notification> notificationsSeen = new HashSet<>();
        final Map<View, Animation> animations = new IdentityHashMap<>();
        Activity anyActivity;
        int toastsSeen;

        @Test
        public void run() throws Exception {
            String joined = System.getProperty("apphost.args", "");
            String[] args = joined.isEmpty() ? new String[0] : joined.split("\n");
            Intent first;
            if (args.length == 0) {
                first = context().getPackageManager().getLaunchIntentForPackage(PKG);
            } else {
                first = new Intent().setClassName(PKG, args[0].startsWith(PKG + ".") ? args[0] : PKG + "." + args[0]);
                for (int i = 1; i < args.length; i++) {
                    putExtra(first, args[i]);
                }
            }
            try {
                launch(first, null, -1);
                settle(SETTLE_MS);
            } catch (Throwable t) {
                report(t);
            }
            screen();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                out.println("> " + line);
                try {
                    command(line);
                    settle(SETTLE_MS);
                } catch (Throwable t) {
                    report(t);
                }
                screen();
            }
        }

        static Context context() {
            return RuntimeEnvironment.getApplication();
        }

        static void putExtra(Intent intent, String arg) {
            int eq = arg.indexOf('=');
            String key = arg.substring(0, eq), value = arg.substring(eq + 1), type = "";
            int colon = key.indexOf(':');
            if (colon >= 0) {
                type = key.substring(colon + 1);
                key = key.substring(0, colon);
            }
            switch (type) {
                case "int": intent.putExtra(key, Integer.parseInt(value)); break;
                case "long": intent.putExtra(key, Long.parseLong(value)); break;
                case "bool": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                case "double": intent.putExtra(key, Double.parseDouble(value)); break;
                default: intent.putExtra(key, value);
            }
        }

        void command(String line) throws Exception {
            String[] w = line.split("\\s+", 2);
            String rest = w.length > 1 ? w[1] : "";
            switch (w[0]) {
                case "screen":
                    break;
                case "tap": {
                    String[] t = rest.split("\\s+");
                    boolean row = rest.startsWith("@") && t.length == 2 && t[1].matches("\\d+");
                    if (row && find(t[0], -1) instanceof RecyclerView) {
                        // A finger scrolls a row into view before it taps it.
                        ((RecyclerView) find(t[0], -1)).scrollToPosition(Integer.parseInt(t[1]));
                        settle(SETTLE_MS);
                    }
                    tap(find(row ? t[0] : rest, row ? Integer.parseInt(t[1]) : -1));
                    break;
                }
                case "type": {
                    String[] t = rest.split("\\s+", 2);
                    TextView field = (TextView) find(t[0], -1);
                    // Typing leaves the field focused, as the screens' search buttons expect.
                    field.requestFocus();
                    shadowOf(top().ctl.get()).setCurrentFocus(field);
                    field.setText(t.length > 1 ? t[1] : "");
                    break;
                }
                case "pick": {
                    String[] t = rest.split("\\s+");
                    pick(find(t[0], -1), t[1]);
                    break;
                }
                case "pull": {
                    // A finger on the top of the view, drawn down half its height and lifted.
                    View v = find(rest, -1);
                    float x = v.getWidth() / 2f, slop = 2 * ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    touch(v, x, 1, 1 + slop, v.getHeight() / 2f, v.getHeight() / 2f);
                    break;
                }
                case "back":
                    top().ctl.get().onBackPressed();
                    break;
                case "wait": {
                    long ms = (long) (Double.parseDouble(rest) * 1000);
                    long end = SystemClock.uptimeMillis() + ms;
                    settle(ms);
                    long left = end - SystemClock.uptimeMillis();
                    if (left > 0) {
                        ShadowLooper.shadowMainLooper().idleFor(left, TimeUnit.MILLISECONDS);
                    }
                    break;
                }
                case "shot":
                    shot(new File(rest));
                    break;
                case "notification": {
                    Notification n = notifications().get(Integer.parseInt(rest));
                    launch(shadowOf(n.contentIntent).getSavedIntent(), null, -1);
                    break;
                }
                default:
                    out.println("unknown command; commands: screen, tap TEXT, tap @id [ROW], type @id TEXT, pick @id N,"
                            + " pick @id A/B/C, pull @id, back, wait SECONDS, shot FILE, notification N");
            }
        }

        // ---- the system's part: activities, the looper, threads ----

        Entry top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }

        /** Starts an activity of the app on top of the stack, or prints an intent for another app. */
        void launch(Intent intent, Entry caller, int requestCode) throws Exception {
            ComponentName c = intent.getComponent();
            if (c == null || !c.getPackageName().equals(PKG)) {
                out.println("other app: " + describe(intent).replace('\n', ' '));
                return;
            }
            Entry below = top();
            Entry e = new Entry();
            e.caller = caller;
            e.request = intent;
            e.requestCode = requestCode;
            e.ctl = Robolectric.buildActivity(Class.forName(c.getClassName()).asSubclass(Activity.class), intent);
            anyActivity = e.ctl.get();
            shadowOf(anyActivity).setIsTaskRoot(below == null);
            if (below != null && !below.stopped) {
                below.ctl.pause();
            }
            out.println("start " + name(c.getClassName()));
            stack.add(e);
            try {
                e.ctl.setup();
            } catch (RuntimeException ex) {
                stack.remove(e);
                if (below != null && !below.stopped) {
                    below.ctl.resume();
                }
                throw ex;
            }
            if (below != null && !below.stopped) {
                below.ctl.stop();
                below.stopped = true;
            }
        }

        /** Follows the activities started since the last call, in the order they were started. */
        boolean followStarts() throws Exception {
            List<IntentForResult> started = new ArrayList<>();
            for (IntentForResult r; anyActivity != null && (r = shadowOf(anyActivity).getNextStartedActivityForResult()) != null; ) {
                started.add(0, r); // the shadow hands out the newest first
                shadowOf(anyActivity).getNextStartedActivity();
            }
            for (IntentForResult r : started) {
                launch(r.intent, top(), r.requestCode);
            }
            return !started.isEmpty();
        }

        /** Removes finished activities; the one below gets the result and comes back. */
        boolean dropFinished() {
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                Activity a = e.ctl.get();
                if (!a.isFinishing()) {
                    continue;
                }
                boolean wasTop = e == top();
                stack.remove(i);
                if (!e.stopped) {
                    e.ctl.pause();
                }
                Entry below = top();
                if (wasTop && below != null) {
                    below.ctl.restart();
                }
                if (e.requestCode >= 0 && stack.contains(e.caller)) {
                    shadowOf(e.caller.ctl.get()).receiveResult(e.request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                if (wasTop && below != null) {
                    below.ctl.resume();
                    below.stopped = false;
                }
                if (!e.stopped) {
                    e.ctl.stop();
                }
                e.ctl.destroy();
                out.println("finish " + name(a.getClass().getName()));
                return true;
            }
            return false;
        }

        /**
         * Threads working for the app (the app's code is on their stack, running or waiting on
         * a database or network call); pool threads waiting for work have none of it.
         */
        boolean appThreadsBusy() {
            for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                if (t.getKey() == Thread.currentThread()) {
                    continue;
                }
                for (StackTraceElement f : t.getValue()) {
                    if (f.getClassName().startsWith(PKG + ".") && !f.getClassName().startsWith(PKG + ".start.")) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Runs the main looper, with its delayed work due within ms, lets the app's threads finish
         * (up to 20 s) and follows started and finished activities, until nothing more happens.
         */
        void settle(long ms) throws Exception {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            long end = SystemClock.uptimeMillis() + ms;
            long giveUp = System.currentTimeMillis() + 20000;
            int quiet = 0, motion = 0;
            for (View root : windows()) {
                scroll(root); // takes note of the animations that the command started
            }
            while (quiet < 5) {
                looper.idle();
                int before = motion;
                motion = 0;
                for (View root : windows()) {
                    motion = 31 * motion + scroll(root);
                }
                looper.idle();
                boolean moved = followStarts();
                moved |= dropFinished();
                moved |= motion != before && SystemClock.uptimeMillis() <= end;
                long next = looper.getNextScheduledTaskTime().toMillis();
                if (moved) {
                    quiet = 0;
                } else if (next != 0 && next <= end) {
                    looper.idleFor(Math.max(0, next - SystemClock.uptimeMillis()), TimeUnit.MILLISECONDS);
                    quiet = 0;
                } else if (appThreadsBusy() && System.currentTimeMillis() < giveUp) {
                    Thread.sleep(20);
                    quiet = 0;
                } else {
                    Thread.sleep(20);
                    quiet++;
                }
            }
        }

        /**
         * Drawing a frame moves scrollers on (a drawer opening, a pager turning); here nothing is
         * drawn, so every view gets the call that drawing would make. Returns where things are,
         * so that settle goes on while they move.
         */
        int scroll(View v) {
            v.computeScroll();
            // Robolectric runs a view's animation to its end but, drawing nothing, never tells the view.
            Animation a = v.getAnimation();
            Animation done = a == null ? animations.remove(v) : animations.put(v, a);
            if (done != null && done != a && done.hasEnded()
                    && SystemClock.uptimeMillis() - done.getStartTime() >= done.computeDurationHint()) {
                ReflectionHelpers.callInstanceMethod(v, "onAnimationEnd");
            }
            int where = v.getLeft() + 3 * v.getTop() + 5 * v.getScrollX() + 7 * v.getScrollY() + v.getVisibility()
                    + (int) (11 * v.getTranslationX() + 13 * v.getTranslationY());
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    where = 31 * where + scroll(((ViewGroup) v).getChildAt(i));
                }
            }
            return where;
        }

        // ---- what the user sees ----

        static String name(String className) {
            return className.startsWith(PKG + ".") ? className.substring(PKG.length() + 1) : className;
        }

        static String describe(Intent i) {
            StringBuilder s = new StringBuilder("action=" + i.getAction());
            if (i.getData() != null) {
                s.append(" data=").append(i.getData());
            }
            if (i.getType() != null) {
                s.append(" type=").append(i.getType());
            }
            if (i.getPackage() != null) {
                s.append(" package=").append(i.getPackage());
            }
            if (i.getComponent() != null) {
                s.append(" component=").append(i.getComponent().flattenToShortString());
            }
            Bundle extras = i.getExtras();
            if (extras != null) {
                for (String k : new TreeSet<>(extras.keySet())) {
                    Object v = extras.get(k);
                    s.append(' ').append(k).append('=').append(v instanceof Intent ? "{" + describe((Intent) v) + "}" : v);
                }
            }
            return s.toString();
        }

        static Activity owner(Context c) {
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            return c instanceof Activity ? (Activity) c : null;
        }

        /** The top activity's showing dialogs, newest first, then its window. */
        List<View> windows() {
            List<View> roots = new ArrayList<>();
            if (top() == null) {
                return roots;
            }
            Activity a = top().ctl.get();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && owner(d.getContext()) == a) {
                    roots.add(0, d.getWindow().getDecorView());
                }
            }
            roots.add(a.getWindow().getDecorView());
            return roots;
        }

        List<Notification> notifications() {
            NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
            return shadowOf(nm).getAllNotifications();
        }

        void screen() {
            Entry top = top();
            out.println("== " + (top == null ? "(no activity: the app is closed)" : name(top.ctl.get().getClass().getName())));
            List<View> roots = windows();
            for (int i = 0; i < roots.size(); i++) {
                List<String> lines = new ArrayList<>();
                dump(roots.get(i), lines);
                String indent = i < roots.size() - 1 ? "  " : "";
                if (!indent.isEmpty()) {
                    out.println("dialog:");
                }
                for (String l : lines) {
                    out.println(indent + l);
                }
            }
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsSeen < toasts.size(); toastsSeen++) {
                out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
            }
            List<Notification> ns = notifications();
            for (int i = 0; i < ns.size(); i++) {
                Notification n = ns.get(i);
                if (notificationsSeen.add(n)) {
                    out.println("notification " + i + ": \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                            + "\" \"" + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
                }
            }
            out.println();
        }

        static String idName(View v) {
            if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) { // the app's own ids
                return null;
            }
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }

        static boolean isList(View v) {
            return v instanceof AbsListView || v instanceof RecyclerView;
        }

        static int rowPosition(View list, View row) {
            return list instanceof RecyclerView ? ((RecyclerView) list).getChildAdapterPosition(row)
                    : ((AdapterView<?>) list).getPositionForView(row);
        }

        /** Children a user can see: laid out pages beside a pager's current one are not. */
        static List<View> shownChildren(View v) {
            List<View> kids = new ArrayList<>();
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View c = g.getChildAt(i);
                    float left = c.getLeft() + c.getTranslationX() - g.getScrollX();
                    boolean off = g.getWidth() > 0 && c.getWidth() > 0 && (left >= g.getWidth() || left + c.getWidth() <= 0);
                    if (c.getVisibility() == View.VISIBLE && !off) {
                        kids.add(c);
                    }
                }
            }
            return kids;
        }

        /** One line for a view that shows text or can be tapped, or null. */
        static String label(View v) {
            String id = idName(v);
            String at = id == null ? "" : "@" + id + " ";
            String off = v.isEnabled() ? "" : " (disabled)";
            if (v instanceof WebView) {
                return at + "[web page " + ((WebView) v).getUrl() + "]";
            }
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                String s = t.getText().toString().replace('\n', ' ');
                if (v instanceof CompoundButton) {
                    at += ((CompoundButton) v).isChecked() ? "[x] " : "[ ] ";
                }
                if (v instanceof EditText) {
                    return at + "edit \"" + s + "\"" + (s.isEmpty() && t.getHint() != null ? " hint \"" + t.getHint() + "\"" : "") + off;
                }
                if (!s.trim().isEmpty()) {
                    return at + "\"" + s + "\"" + off;
                }
            }
            if (id != null && v.isClickable()) {
                return at + "[" + v.getClass().getSimpleName() + "]" + off;
            }
            return null;
        }

        static void dump(View v, List<String> lines) {
            String id = idName(v);
            String at = id == null ? "" : "@" + id + " ";
            if (v instanceof AbsSpinner) {
                AbsSpinner s = (AbsSpinner) v;
                List<String> sel = new ArrayList<>();
                if (s.getSelectedView() != null) {
                    dump(s.getSelectedView(), sel);
                }
                lines.add(at + "spinner " + s.getSelectedItemPosition() + " of " + s.getCount() + ": " + String.join(" ", sel));
                return;
            }
            if (v instanceof SeekBar || v instanceof NumberPicker) { // named by the nearest view with an id
                for (View c = v; at.isEmpty() && c.getParent() instanceof View; c = (View) c.getParent()) {
                    at = idName((View) c.getParent()) == null ? "" : "@" + idName((View) c.getParent()) + " ";
                }
                lines.add(at + (v instanceof SeekBar ? "seek bar " + ((SeekBar) v).getProgress() + " of " + ((SeekBar) v).getMax()
                        : "wheel " + ((NumberPicker) v).getValue()));
                return;
            }
            if (isList(v)) {
                lines.add(at + "list:");
                for (View row : shownChildren(v)) {
                    List<String> texts = new ArrayList<>();
                    dump(row, texts);
                    lines.add("  row " + rowPosition(v, row) + ": " + String.join(" | ", texts));
                }
                return;
            }
            String l = label(v);
            if (l != null) {
                lines.add(l);
            }
            for (View c : shownChildren(v)) {
                dump(c, lines);
            }
        }

        static boolean matches(View v, String target, boolean exact) {
            if (target.startsWith("@")) {
                return target.substring(1).equals(idName(v));
            }
            if (!(v instanceof TextView)) {
                return false;
            }
            String s = ((TextView) v).getText().toString().trim();
            return exact ? s.equals(target) : s.contains(target);
        }

        static View search(View v, String target, boolean exact, int row, int wantRow) {
            if (matches(v, target, exact) && (wantRow < 0 || row == wantRow)) {
                return v;
            }
            if (v instanceof AbsSpinner) {
                return null;
            }
            boolean rows = isList(v) && matches(v, target, exact); // "tap @list N": its row N
            for (View c : shownChildren(v)) {
                if (rows && rowPosition(v, c) == wantRow) {
                    return c;
                }
                View f = search(c, target, exact, isList(v) ? rowPosition(v, c) : row, wantRow);
                if (f != null) {
                    return f;
                }
            }
            return null;
        }

        /**
         * A view by @id (in list row wantRow when >= 0; a list's own @id gives that row) or by its
         * text: exact first, then part.
         */
        View find(String target, int wantRow) {
            for (boolean exact : new boolean[] {true, false}) {
                for (View root : windows()) {
                    View f = search(root, target, exact, -1, wantRow);
                    if (f != null) {
                        return f;
                    }
                }
            }
            throw new IllegalArgumentException("nothing on the screen matches " + target + (wantRow >= 0 ? " in row " + wantRow : ""));
        }

        /** What a finger on the view does: the nearest clickable view, list row or recycler row. */
        void tap(View v) {
            if (v instanceof TextView && touchLink((TextView) v)) {
                return;
            }
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.isClickable() || c.hasOnClickListeners()) {
                    if (!c.isEnabled()) {
                        out.println("(disabled)");
                    } else {
                        c.performClick();
                    }
                    return;
                }
                if (c.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) c.getParent();
                    int pos = list.getPositionForView(c);
                    list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                    return;
                }
                if (c.getParent() instanceof RecyclerView) {
                    // A row listener (RecyclerView.OnItemTouchListener) sees only touches.
                    RecyclerView list = (RecyclerView) c.getParent();
                    int[] at = new int[2], listAt = new int[2];
                    v.getLocationInWindow(at);
                    list.getLocationInWindow(listAt);
                    float y = at[1] - listAt[1] + v.getHeight() / 2f;
                    touch(list, at[0] - listAt[0] + v.getWidth() / 2f, y, y);
                    return;
                }
            }
            out.println("(nothing there reacts to a tap)");
        }

        /** A finger put on the view at (x, ys[0]), drawn through the other heights, lifted at the last. */
        static void touch(View v, float x, float... ys) {
            long t = SystemClock.uptimeMillis();
            for (int i = 0; i < ys.length; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent e = MotionEvent.obtain(t, t + 50L * i, action, x, ys[i], 0);
                v.dispatchTouchEvent(e);
                e.recycle();
            }
        }

        /** A finger on the middle of the text's first link, if it holds one: the link's own action runs. */
        static boolean touchLink(TextView t) {
            CharSequence s = t.getText();
            Layout l = t.getLayout();
            ClickableSpan[] links = s instanceof Spanned ? ((Spanned) s).getSpans(0, s.length(), ClickableSpan.class) : new ClickableSpan[0];
            if (links.length == 0 || l == null) {
                return false;
            }
            int mid = (((Spanned) s).getSpanStart(links[0]) + ((Spanned) s).getSpanEnd(links[0])) / 2, line = l.getLineForOffset(mid);
            float y = (l.getLineTop(line) + l.getLineBottom(line)) / 2f + t.getTotalPaddingTop() - t.getScrollY();
            touch(t, l.getPrimaryHorizontal(mid) + t.getTotalPaddingLeft() - t.getScrollX(), y, y);
            return true;
        }

        /**
         * What a user picks: a list's row N; a seek bar's position N, dragged (the bar itself or the
         * one inside the view); or the values A/B/C of the view's picker wheels in layout order,
         * each spun to its value. The listeners hear it as from the user.
         */
        static void pick(View v, String value) {
            if (v instanceof AdapterView) {
                ((AdapterView<?>) v).setSelection(Integer.parseInt(value));
                return;
            }
            List<View> wheels = new ArrayList<>();
            controls(v, wheels);
            if (wheels.isEmpty()) {
                throw new IllegalArgumentException("nothing there to pick from");
            }
            if (wheels.get(0) instanceof SeekBar) {
                SeekBar bar = (SeekBar) wheels.get(0);
                ReflectionHelpers.callInstanceMethod(bar, "onStartTrackingTouch");
                ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal",
                        ClassParameter.from(int.class, Integer.parseInt(value)),
                        ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
                ReflectionHelpers.callInstanceMethod(bar, "onStopTrackingTouch");
                return;
            }
            String[] values = value.split("/");
            for (int i = 0; i < values.length && i < wheels.size(); i++) {
                ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                        ClassParameter.from(int.class, Integer.parseInt(values[i])), ClassParameter.from(boolean.class, true));
            }
        }

        /** The seek bars and picker wheels shown in the view, in layout order. */
        static void controls(View v, List<View> found) {
            if (v instanceof SeekBar || v instanceof NumberPicker) {
                found.add(v);
                return;
            }
            for (View c : shownChildren(v)) {
                controls(c, found);
            }
        }

        /** The top activity's window, with its dialogs over a dimmed screen, as a PNG. */
        void shot(File file) throws Exception {
            List<View> roots = windows();
            View decor = roots.get(roots.size() - 1);
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            for (int i = roots.size() - 2; i >= 0; i--) {
                View d = roots.get(i);
                canvas.drawColor(0x99000000);
                canvas.save();
                canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream png = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            out.println("saved " + file.getAbsolutePath());
        }

        void report(Throwable t) {
            if (t instanceof IllegalArgumentException) {
                out.println("error: " + t.getMessage());
                return;
            }
            out.println("error: " + t);
            Throwable root = t;
            while (root.getCause() != null) {
                root = root.getCause();
            }
            if (root != t) {
                out.println("  caused by: " + root);
            }
            StackTraceElement[] frames = root.getStackTrace();
            for (int i = 0; i < Math.min(8, frames.length); i++) {
                out.println("    at " + frames[i]);
            }
        }
    }
}
