/*
 * Stand-in for the support library's Fragment, which the app names android.a.a.a.f. It is the
 * platform's own Fragment, with its lifecycle routed to the names the app overrides and calls.
 */
package android.a.a.a;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return a(inflater, container, state);
    }

    /** onCreateView: no view by default. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return null;
    }

    /** getArguments. */
    public final Bundle b() {
        return getArguments();
    }

    /** setArguments. */
    public final void b(Bundle args) {
        setArguments(args);
    }

    /** getActivity. */
    public final i c() {
        return (i) getActivity();
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        d(state);
    }

    public void d(Bundle state) {
    }

    @Override
    public final void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        e(state);
    }

    public void e(Bundle state) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        f();
    }

    public void f() {
    }

    @Override
    public final void onPause() {
        super.onPause();
        g();
    }

    public void g() {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        h();
    }

    public void h() {
    }

    @Override
    public final void onStop() {
        super.onStop();
        i();
    }

    public void i() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        j();
    }

    public void j() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** startActivityForResult. */
    public final void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
