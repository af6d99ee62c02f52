/*
 * Holds three fixed integer constants in an abstract class with no other members.
 */
package app.resources2;

public abstract class ResourceIds {
    public static final int firstResourceId = 2131362367;
    public static final int secondResourceId = 2131362368;
    public static final int thirdResourceId = 2131362553;
}
