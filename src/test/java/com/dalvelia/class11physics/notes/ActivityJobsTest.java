/*
 * Parameterized Robolectric tests that run the same checks against each of the fifteen HtmlNNNNN
 * activities. Each run builds the activity from Launcher.launchIntent with an optional page and
 * drives its lifecycle through an ActivityController. It then inspects the WebView, the chrome,
 * link and download clients, the action bar and the menu through Robolectric shadows. Helpers turn
 * a page into its expected asset URL and find the refresh item and the clients, so each test
 * states only the behaviour it expects.
 */
package com.dalvelia.class11physics.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each job of the app in each of the fifteen activities, started as the launcher starts them; then
 * the rules those jobs rest on.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ActivityJobsTest {

	/**
	 * The {0} pattern names each run after its activity, from "Html31581" to "Html31595".
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> activities() {
		List<Object[]> names = new ArrayList<Object[]>();
		for (int n = 31581; n <= 31595; n++) {
			names.add(new Object[] { "Html" + n });
		}
		return names;
	}

	private final String name;

	public ActivityJobsTest(String name) {
		this.name = name;
	}

	private ActivityController<? extends Activity> build(String page) throws ClassNotFoundException {
		Intent intent = Launcher.launchIntent(name, page);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent);
	}

	private SherlockActivity start(String page) throws ClassNotFoundException {
		// setup() runs create, start, postCreate, resume and visible, so the menu and the action
		// bar exist when a test begins.
		return (SherlockActivity) build(page).setup().get();
	}

	private static WebView webView(Activity activity) {
		return (WebView) activity.findViewById(R.id.webView1);
	}

	private String asset(String page) {
		return "file:///android_asset/" + name + page;
	}

	private static MenuItem refreshItem(Activity activity) {
		return Launcher.menu(activity).findItem(R.id.refresh);
	}

	private static WebChromeClient chromeClient(Activity activity) {
		return shadowOf(webView(activity)).getWebChromeClient();
	}

	@Test
	public void opensTheDefaultPageOfItsArchive() throws Exception {
		SherlockActivity activity = start(null);

		// The default page URL comes from a per-activity string resource, <name>_webview_content,
		// which is looked up by name.
		int content = activity.getResources().getIdentifier(name + "_webview_content", "string",
				activity.getPackageName());
		assertEquals(asset("/index.html"), activity.getString(content));
		assertEquals(asset("/index.html"), shadowOf(webView(activity)).getLastLoadedUrl());
		assertTrue(activity.findViewById(R.id.contentLayout) instanceof LinearLayout);
		// Opening the asset proves the archive really holds index.html; a missing file throws and
		// fails the test.
		activity.getAssets().open(name + "/index.html").close();
	}

	@Test
	public void theNavigationPageWinsOverSavedState() throws Exception {
		// With a page in the intent, recreation is expected to load that page afresh rather than
		// restore the pushed history, so there is nothing to go back to.
		ActivityController<? extends Activity> controller = build("/index.html").setup();
		shadowOf(webView(controller.get())).pushEntryToHistory(asset("/other.html"));

		controller.recreate();

		assertEquals(asset("/index.html"), shadowOf(webView(controller.get())).getLastLoadedUrl());
		assertFalse(webView(controller.get()).canGoBack());
	}

	@Test
	public void recreatingRestoresTheSavedHistory() throws Exception {
		// With no page, recreation is expected to restore the saved history: the last entry is
		// shown, and one step back is possible.
		ActivityController<? extends Activity> controller = build(null).setup();
		shadowOf(webView(controller.get())).pushEntryToHistory(asset("/index.html"));
		shadowOf(webView(controller.get())).pushEntryToHistory(asset("/second.html"));

		controller.recreate();

		WebView restored = webView(controller.get());
		assertEquals(asset("/second.html"), shadowOf(restored).getLastLoadedUrl());
		assertTrue(restored.canGoBack());
	}

	@Test
	public void backStepsThroughHistoryThenCloses() throws Exception {
		SherlockActivity activity = start(null);
		WebView webView = webView(activity);
		shadowOf(webView).pushEntryToHistory(asset("/index.html"));
		shadowOf(webView).pushEntryToHistory(asset("/second.html"));

		// First press: there are two history entries, so the WebView goes back once and the
		// activity stays open.
		pressBack(activity);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());

		// Second press: one entry is left and canGoBack is false, so goBack isn't called again and
		// the activity finishes.
		pressBack(activity);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void refreshReloadsAndTheSpinnerShowsWhileLoading() throws Exception {
		SherlockActivity activity = start(null);
		WebView webView = webView(activity);

		assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
		assertEquals(1, shadowOf(webView).getReloadInvocations());

		// Progress goes straight to the chrome client: 40 puts a ProgressBar in the refresh item,
		// and 100 removes it.
		chromeClient(activity).onProgressChanged(webView, 40);
		assertTrue(refreshItem(activity).getActionView() instanceof ProgressBar);
		chromeClient(activity).onProgressChanged(webView, 100);
		assertNull(refreshItem(activity).getActionView());
	}

	@Test
	public void progressBeforeTheMenuExistsShowsOnceItIsBuilt() throws Exception {
		// After create() alone the menu isn't built yet, so progress 40 can only be kept in the
		// activity's flag; once the remaining steps build the menu, the spinner must appear.
		ActivityController<? extends Activity> loading = build(null).create();
		chromeClient(loading.get()).onProgressChanged(webView(loading.get()), 40);
		loading.start().postCreate(null).resume().visible();
		assertTrue(refreshItem(loading.get()).getActionView() instanceof ProgressBar);

		// Here 40 and then 100 arrive before the menu exists; the flag ends false, so the built
		// menu shows no spinner.
		ActivityController<? extends Activity> loaded = build(null).create();
		chromeClient(loaded.get()).onProgressChanged(webView(loaded.get()), 40);
		chromeClient(loaded.get()).onProgressChanged(webView(loaded.get()), 100);
		loaded.start().postCreate(null).resume().visible();
		assertNull(refreshItem(loaded.get()).getActionView());
	}

	@Test
	public void outsideSchemesOpenAnotherAppAndOtherLinksLoadInPlace() throws Exception {
		SherlockActivity activity = start(null);
		WebView webView = webView(activity);
		WebViewClient client = shadowOf(webView).getWebViewClient();

		// "SMS:555" checks the case-insensitive match; each URL must be reported handled and must
		// produce an ACTION_VIEW intent with exactly that data.
		for (String url : new String[] { "mailto:notes@example.org", "tel:555", "market://details?id=x", "SMS:555" }) {
			assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, sent.getAction());
			assertEquals(Uri.parse(url), sent.getData());
		}

		assertFalse(client.shouldOverrideUrlLoading(webView, asset("/second.html")));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// With checkActivities on, startActivity throws ActivityNotFoundException for an intent
		// nothing resolves; the client must still report the link handled.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:notes@example.org"));
	}

	@Test
	public void aDownloadOpensInAViewingAppOrShowsTheToast() throws Exception {
		SherlockActivity activity = start(null);
		String url = "http://example.org/notes.pdf";

		// No resolver is registered yet, so the listener starts nothing and shows the toast.
		shadowOf(webView(activity)).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 1);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Cannot retrieve file. Please install a compatible app for non HTML files.",
				ShadowToast.getTextOfLatestToast());

		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = "org.example.viewer";
		viewer.activityInfo.name = "Viewer";
		// A resolver for the same ACTION_VIEW intent makes queryIntentActivities non-empty, so the
		// next download starts the intent.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, viewer);

		shadowOf(webView(activity)).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 1);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals(Uri.parse(url), sent.getData());
	}

	@Test
	public void geolocationIsGrantedOnlyWhileTheFlagIsOn() throws Exception {
		SherlockActivity activity = start(null);
		final List<Boolean> answers = new ArrayList<Boolean>();
		GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
			public void invoke(String origin, boolean allow, boolean retain) {
				answers.add(allow);
			}
		};

		// The flags start false, so this prompt gets no answer at all.
		chromeClient(activity).onGeolocationPermissionsShowPrompt("file://", callback);
		assertTrue(answers.isEmpty());

		// Html31589 to Html31592 use geolocationAllowed and the rest use geolocationEnabled. The
		// names have equal length, so string comparison orders them by number: "Html31590" falls
		// in the range, and "Html31593" does not.
		String flag = name.compareTo("Html31589") >= 0 && name.compareTo("Html31592") <= 0 ? "geolocationAllowed"
				: "geolocationEnabled";
		ReflectionHelpers.setField(activity, flag, true);
		chromeClient(activity).onGeolocationPermissionsShowPrompt("file://", callback);
		assertEquals(1, answers.size());
		assertTrue(answers.get(0));
	}

	@Test
	public void theActionBarShowsTheMarqueeTitleAndItsModeOnEveryStart() throws Exception {
		ActivityController<? extends Activity> controller = build(null).setup();
		ActionBar actionBar = ((SherlockActivity) controller.get()).getSupportActionBar();
		int mode = ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM;

		assertEquals(mode, actionBar.getDisplayOptions());
		// The bar's container is found by the platform id action_bar_container, and its background
		// is read by reflection to check the colour that setup took from the style.
		View bar = controller.get().getWindow().getDecorView().findViewById(
				controller.get().getResources().getIdentifier("action_bar_container", "id", "android"));
		assertEquals(controller.get().getResources().getColor(R.color.classic_background),
				((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor());
		TextView title = (TextView) actionBar.getCustomView();
		assertTrue(title instanceof ScrollingTextView);
		assertEquals(controller.get().getTitle(), title.getText());
		assertTrue(title.getText().toString().contains(name));

		// Changing the options by hand and then restarting shows that the mode is applied again on
		// each start, not only on create.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
		controller.pause().stop().restart().start();
		assertEquals(mode, actionBar.getDisplayOptions());
	}

	@Test
	public void aboutOpensTheDialogWithTheVersion() throws Exception {
		SherlockActivity activity = start(null);

		assertTrue(shadowOf(activity).clickMenuItem(R.id.about));

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		// prepareDialog replaced the fixed message, so the text ends with the version line.
		assertTrue(message.getText().toString().endsWith("Version 1.0"));
	}

	@Test
	public void anItemTheHelperDoesNotKnowIsLeftUnhandled() throws Exception {
		SherlockActivity activity = start(null);

		// Home is not the About item, so handleMenuItem returns false, the item stays unhandled,
		// and no dialog is created.
		assertFalse(shadowOf(activity).clickMenuItem(android.R.id.home));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void anEmptyNavigationPageLoadsTheDefaultPage() throws Exception {
		// An empty page is treated like no page.
		SherlockActivity activity = start("");

		assertEquals(asset("/index.html"), shadowOf(webView(activity)).getLastLoadedUrl());
	}

	@Test
	public void theLifecycleRunsThroughTheHooksAndAlignsTheContent() throws Exception {
		ActivityController<? extends Activity> controller = build(null).setup();
		LinearLayout content = (LinearLayout) controller.get().findViewById(R.id.contentLayout);

		// START | TOP is what a LinearLayout stores when neither axis is given, as with
		// ContentAlignment.NONE.
		assertEquals(Gravity.START | Gravity.TOP, content.getGravity());
		// With no history, back finishes the activity, which then runs pause, stop and destroy.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		assertTrue(controller.get().isFinishing());
	}
}
