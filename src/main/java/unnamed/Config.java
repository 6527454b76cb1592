/*
 * Holds one shared setting, a condition limit of 20.
 */
package unnamed;

public final class Config {
	static byte conditionLimit = 20;
}
