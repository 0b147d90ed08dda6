/*
 * Mutable holder pairing a name with a value, both plain strings that are set and read separately
 * without any checks.
 */
package app.pkg.verify;

public class ConfigEntry {

    private String name;

    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
