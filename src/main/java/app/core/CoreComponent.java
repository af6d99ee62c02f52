/*
 * Declares a package-private BaseComponent subclass that adds only an empty constructor.
 */
package app.core;

class CoreComponent extends BaseComponent
{
    /**
     * This implicitly runs BaseComponent's no-argument constructor.
     */
    public CoreComponent()
    {
    }
}
