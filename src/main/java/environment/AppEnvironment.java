package environment;

/**
 * The environment the app runs in; App keeps the current one in a static field.
 */
public interface AppEnvironment {
}
