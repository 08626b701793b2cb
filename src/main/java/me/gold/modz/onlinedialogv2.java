/*
 * Fetches a JSON notice over HTTP on a background thread. Back on the main thread, it compares the
 * notice's version with the installed app's versionName and, when they differ, builds and shows a
 * dialog that can't be cancelled, made entirely in code. showUpdateDialog starts
 * FetchUpdateInfoTask: doInBackground returns an OnlineDialogInfo or null, and onPostExecute
 * receives that value. The dialog stacks a coloured image strip, five centred text rows and a row
 * of two buttons. The first button goes to DownloadClickListener with the download link, and the
 * second dismisses the dialog through DismissDialogListener. Every Android call goes through small
 * static forwarders in UiHelper, ConnectionHelper, DialogBranchProbes and DialogStateChecks.
 */
package me.gold.modz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The online notice/update dialog. showUpdateDialog reads the JSON document at
 * onlinedialog.GetApi() and, when its version differs from the installed one, shows the dialog
 * built in code. A document that can't be fetched or read shows nothing.
 */
public class onlinedialogv2 extends Activity {
    public static String atx;

    /**
     * Returns at once; the fetch and any dialog follow later, so the context must stay usable
     * until onPostExecute runs. AsyncTask.execute must be called from the main thread.
     */
    public static void showUpdateDialog(Context context) {
        new FetchUpdateInfoTask(context).execute();
    }

    static class FetchUpdateInfoTask extends AsyncTask<Void, Void, OnlineDialogInfo> {
        /**
         * Kept for onPostExecute, which builds every view and the Dialog with it. A Dialog needs a
         * window token, so this should be an Activity context.
         */
        private final Context context;

        FetchUpdateInfoTask(Context context) { this.context = context; }

        static Context getTaskContext(FetchUpdateInfoTask task) { return task.context; }

        /** GET the document and read its fields; null when there is no URL or it can't be read. */
        @Override
        protected OnlineDialogInfo doInBackground(Void... unused) {
            String api = DialogBranchProbes.api();
            // A null URL ends the task with null, which onPostExecute treats as nothing to show.
            if (api == null) return null;
            try {
                HttpURLConnection connection = (HttpURLConnection) DialogBranchProbes.openConnection(new URL(api));
                UiHelper.setRequestMethod(connection, "GET");
                // Any status other than 200 returns null, for example 204 or 404.
                if (ConnectionHelper.getResponseCode(connection) != HttpURLConnection.HTTP_OK) return null;
                BufferedReader reader = new BufferedReader(new InputStreamReader(DialogStateChecks.openInputStream(connection)));
                StringBuffer body = new StringBuffer();
                // Reads the body line by line and drops the line breaks. JSON parsing doesn't need
                // them, because whitespace between tokens is optional.
                for (String line; (line = UiHelper.readLine(reader)) != null; ) UiHelper.appendString(body, line);
                ConnectionHelper.closeReader(reader);
                // Malformed JSON throws JSONException, which is caught below, so a bad document
                // shows nothing.
                JSONObject json = new JSONObject(UiHelper.bufferToString(body));
                OnlineDialogInfo info = new OnlineDialogInfo();
                // JSON keys are case sensitive, and these are mixed: positivebtn and negativebtn
                // are lower case while changeLogMessage has a capital L. The document must match
                // each key exactly.
                info.setTitle(DialogBranchProbes.jsonString(json, "title"));
                info.setMessage(DialogBranchProbes.jsonString(json, "message"));
                info.setVersion(DialogBranchProbes.jsonString(json, "version"));
                info.setChangelogTitle(DialogBranchProbes.jsonString(json, "changelogTitle"));
                info.setChangeLogMessage(DialogBranchProbes.jsonString(json, "changeLogMessage"));
                info.setPositiveBtn(DialogBranchProbes.jsonString(json, "positivebtn"));
                info.setNegativeBtn(DialogBranchProbes.jsonString(json, "negativebtn"));
                info.setDownloadLink(DialogBranchProbes.jsonString(json, "downloadLink"));
                return info;
            } catch (Exception e) {
                // Catches any Exception, such as a bad URL, a network failure or a parse error,
                // and turns it into null, so no dialog appears.
                DialogBranchProbes.printStackTrace(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(OnlineDialogInfo info) {
            // Null stands for every way doInBackground can fail.
            if (info == null) return;
            try {
                // Flags 0 asks for the basic PackageInfo of this app's own package.
                Object pkg = ConnectionHelper.getPackageInfo(UiHelper.getPackageManager(context), UiHelper.packageName(context), 0);
                // When stringEquals reports the versions equal, no dialog is shown. Otherwise the
                // method goes on: for example, 1.3 in the document against an installed 1.2 shows
                // the dialog.
                if (DialogStateChecks.stringEquals(info.getVersion(), DialogBranchProbes.versionName(pkg))) return;
            } catch (PackageManager.NameNotFoundException e) {
                ConnectionHelper.printStackTrace(e);
            }
            Dialog dialog = new Dialog(context);
            // Must come before any content is set, because Android rejects requestWindowFeature
            // once content has been added.
            DialogBranchProbes.requestWindowFeature(dialog, Window.FEATURE_NO_TITLE);
            // Back presses and taps outside the dialog don't close it, so only the button
            // listeners can.
            ConnectionHelper.setCancelable(dialog, false);

            LinearLayout root = new LinearLayout(context);
            DialogBranchProbes.setOrientation(root, LinearLayout.VERTICAL);
            LinearLayout top = new LinearLayout(context);
            UiHelper.setBackgroundColor(top, DialogBranchProbes.topBackgroundColor());
            ImageView image = new ImageView(context);
            // Keeps whatever follows the last comma. A data URI therefore yields its base64
            // payload, and a string with no comma is decoded whole.
            String[] parts = DialogBranchProbes.split(DialogStateChecks.image(), ",");
            byte[] png = DialogStateChecks.decodeBase64(parts[parts.length - 1], Base64.DEFAULT);
            ConnectionHelper.setImageBitmap(image, DialogBranchProbes.decodeBitmap(png, 0, png.length));
            // The image strip fills the width at a fixed height of 120 pixels.
            ConnectionHelper.setImageLayoutParams(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
            UiHelper.addView(top, image);
            UiHelper.addView(root, top);

            // Rows appear in call order: title, version, changelog title, changelog and message.
            // The message reuses the changelog's colour and size.
            addText(root, info.getTitle(), UiHelper.titleColor(), DialogBranchProbes.titleTextSize(), true);
            addText(root, info.getVersion(), DialogBranchProbes.versionTextColor(), ConnectionHelper.versionTextSize(), false);
            addText(root, info.getChangelogTitle(), DialogStateChecks.changelogTitleColor(), DialogStateChecks.changelogTitleTextSize(), true);
            addText(root, info.getChangeLogMessage(), DialogBranchProbes.changelogColor(), DialogStateChecks.changelogTextSize(), false);
            addText(root, info.getMessage(), DialogBranchProbes.changelogColor(), DialogStateChecks.changelogTextSize(), false);

            // A LinearLayout is horizontal by default, so the two buttons sit side by side.
            LinearLayout buttons = new LinearLayout(context);
            UiHelper.setLayoutParams(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Each button gets its own GradientDrawable. The same object goes to addButton and to
            // the touch listener, so the listener recolours the very background the button draws.
            GradientDrawable background1 = new GradientDrawable();
            Button download = addButton(buttons, info.getPositiveBtn(), DialogStateChecks.btn1Color(), ConnectionHelper.btn1TextSize(),
                    background1, DialogBranchProbes.btn1BackColor(), UiHelper.btn1Radius());
            DialogBranchProbes.setOnTouchListener(download, new ButtonTouchListener(this, background1, download));
            // The link is the document's downloadLink value.
            ConnectionHelper.setOnClickListener(download, new DownloadClickListener(this, info.getDownloadLink()));
            GradientDrawable background2 = new GradientDrawable();
            Button close = addButton(buttons, info.getNegativeBtn(), ConnectionHelper.btn2Color(), ConnectionHelper.btn2TextSize(),
                    background2, DialogStateChecks.btn2BackColor(), UiHelper.btn2Radius());
            DialogBranchProbes.setOnTouchListener(close, new SecondaryButtonPressListener(this, background2, close));
            ConnectionHelper.setOnClickListener(close, new DismissDialogListener(this, dialog));
            UiHelper.addView(root, buttons);
            ConnectionHelper.setDialogContentView(dialog, root);

            Window window = DialogBranchProbes.getWindow(dialog);
            // Replaces the window's default background with a rounded shape in the dialog colour,
            // so the corners follow the dialog radius.
            GradientDrawable frame = new GradientDrawable();
            UiHelper.setDrawableColor(frame, DialogBranchProbes.dialogBackgroundColor());
            ConnectionHelper.setCornerRadius(frame, DialogStateChecks.dialogRadius());
            UiHelper.setWindowBackground(window, frame);
            WindowManager.LayoutParams size = new WindowManager.LayoutParams();
            // Copies the current window attributes first, so only the width changes when they are
            // set back.
            ConnectionHelper.copyFrom(size, DialogStateChecks.getWindowAttributes(window));
            // Nine tenths of the screen width, with integer division: 1080 pixels gives 1080 * 9 /
            // 10 = 972.
            size.width = DialogStateChecks.widthPixels(DialogStateChecks.getDisplayMetrics(DialogStateChecks.getResources(context))) * 9 / 10;
            DialogStateChecks.setWindowAttributes(window, size);
            // Shown only after the content, background and size are all set.
            DialogBranchProbes.showDialog(dialog);
        }

        /**
         * Adds one full-width, centred row with 24-pixel side margins and a 12-pixel top margin.
         * Only rows with bold true get the bold typeface.
         */
        private void addText(LinearLayout parent, String text, int color, float size, boolean bold) {
            TextView view = new TextView(context);
            ConnectionHelper.setTextSafe(view, text);
            DialogStateChecks.setTextColorOf(view, color);
            DialogStateChecks.setTextSizeOf(view, size);
            DialogStateChecks.setGravityOf(view, Gravity.CENTER);
            if (bold) DialogBranchProbes.setTypeface(view, DialogStateChecks.boldTypeface());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ConnectionHelper.setMargins(params, 24, 12, 24, 0);
            DialogStateChecks.setTextLayoutParams(view, params);
            UiHelper.addView(parent, view);
        }

        private Button addButton(LinearLayout parent, String text, int color, float size, GradientDrawable background, int backColor, int radius) {
            Button button = new Button(context);
            UiHelper.setButtonText(button, text);
            DialogBranchProbes.setButtonTextColor(button, color);
            ConnectionHelper.setButtonTextSize(button, size);
            // Turning caps off shows the document's button text as written.
            ConnectionHelper.setButtonAllCaps(button, false);
            UiHelper.setDrawableColor(background, backColor);
            ConnectionHelper.setCornerRadius(background, radius);
            ConnectionHelper.setButtonBackground(button, background);
            // A zero width with weight 1 makes the buttons share the row's width equally; with two
            // buttons, each takes half, less its margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            ConnectionHelper.setMargins(params, 0, 24, 0, 24);
            // Start and end margins follow the layout direction, so they swap sides in
            // right-to-left layouts.
            ConnectionHelper.setMarginStart(params, 24);
            UiHelper.setMarginEnd(params, 24);
            DialogStateChecks.setLayoutParamsButton(button, params);
            UiHelper.addView(parent, button);
            return button;
        }
    }
}
