package app.core;

/**
 * Base of the package's components.
 */
class BaseComponent {
}
