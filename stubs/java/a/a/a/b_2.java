/*
 * Stand-in for the social share SDK's platform.
 */
package a.a.a;

public class b_2 {
    private final String name;

    public b_2(String name) {
        this.name = name;
    }

    /** Its name. */
    public String c() {
        return name;
    }
}
