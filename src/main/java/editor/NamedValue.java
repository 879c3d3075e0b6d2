/*
 * Pairs a key string with a value; only the value has accessors.
 */
package editor;

public class NamedValue {
	String key;
	String value;
	public NamedValue(String key_l, String value_l){
		value = value_l;
		key = key_l;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
