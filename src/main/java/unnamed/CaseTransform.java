/*
 * Three case choices, NONE, UPPER_CASE and LOWER_CASE, with no data attached.
 */
package unnamed;

public enum CaseTransform {
    NONE,
    UPPER_CASE,
    LOWER_CASE;
}
