package app.resources;

/**
 * Resource ids.
 */
public abstract class ResourceIds {

	/**
	 * The first resource id.
	 */
	public static final int firstDimenId = 2131165266;

	/**
	 * The second resource id.
	 */
	public static final int secondDimenId = 2131165267;
}
