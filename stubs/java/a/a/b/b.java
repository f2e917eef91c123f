/*
 * Stand-in for the social share SDK's one-step share sheet (outside share services are not
 * rebuilt): it lists the platforms, lets the callback customise the pick, then hands the share on
 * to Android's own share chooser.
 */
package a.a.b;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import a.a.a.b_2;
import a.a.a.c_2;

public class b {
    static final String[] PLATFORMS = {"SinaWeibo", "Wechat", "WechatMoments"};

    private String title;
    private String text;
    private String imagePath;
    private g callback;

    /** Turns single sign-on off; there is none here. */
    public void a() {
    }

    public void a(String title) {
        this.title = title;
    }

    /** Title URL. */
    public void b(String titleUrl) {
    }

    public void c(String text) {
        this.text = text;
    }

    public void d(String imagePath) {
        this.imagePath = imagePath;
    }

    /** URL. */
    public void e(String url) {
    }

    /** Comment. */
    public void f(String comment) {
    }

    /** Site. */
    public void g(String site) {
    }

    /** Site URL. */
    public void h(String siteUrl) {
    }

    public void a(g callback) {
        this.callback = callback;
    }

    /** Shows the sheet. */
    public void a(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(PLATFORMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(context, new b_2(PLATFORMS[which]));
                    }
                })
                .show();
    }

    private void share(Context context, b_2 platform) {
        c_2 params = new c_2(text);
        if (callback != null) {
            callback.a(platform, params);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, params.getText());
        File image = imagePath == null ? null : new File(imagePath);
        if (image != null && image.isFile()) {
            send.setType("image/jpeg");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        } else {
            send.setType("text/plain");
        }
        context.startActivity(Intent.createChooser(send, platform.c()));
    }
}
