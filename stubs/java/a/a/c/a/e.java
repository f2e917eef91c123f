/*
 * Stand-in for the WeChat handler activity (WeChat itself is not rebuilt): it reads the request
 * from its launching intent, with the extras "command" ("show" or "get") and "extInfo", builds
 * the message and hands it to b for a "show message" request or to a for a "get message" one.
 */
package a.a.c.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class e extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        b message = new b();
        if (intent.hasExtra("extInfo")) {
            a_2 media = new a_2();
            media.a = intent.getStringExtra("extInfo");
            message.e = media;
        }
        String command = intent.getStringExtra("command");
        if ("show".equals(command)) {
            b(message);
        } else if ("get".equals(command)) {
            a(message);
        }
        finish();
    }

    /** A "get message" request. */
    public abstract void a(b message);

    /** A "show message" request. */
    public abstract void b(b message);
}
