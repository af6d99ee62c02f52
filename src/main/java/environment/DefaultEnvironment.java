package environment;

/**
 * The environment App sets at start.
 */
public class DefaultEnvironment implements AppEnvironment {
}
