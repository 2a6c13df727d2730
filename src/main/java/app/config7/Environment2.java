/*
 * Three deployment environments, each carrying a lowercase text label.
 */
package app.config7;

public enum Environment2 {
    DEV("dev"),
    QA("qa"),
    PROD("prod");

    public final String label;

    Environment2(String str) {
        this.label = str;
    }
}
