/*
 * Stand-in for the social share SDK's share params.
 */
package a.a.a;

public class c_2 {
    private String text;

    public c_2(String text) {
        this.text = text;
    }

    /** Sets the text. */
    public void a(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
