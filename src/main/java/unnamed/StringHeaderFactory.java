/*
 * Wrapper around one string whose equality, hash code and text form all come from that string;
 * equals and hashCode dereference value, so a null value throws there.
 */
package unnamed;

public final class StringHeaderFactory {
    public final String value;

    public StringHeaderFactory(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StringHeaderFactory) {
            return this.value.equals(((StringHeaderFactory) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        // Example: value abc prints as StringHeaderFactory{value='abc'}.
        StringBuilder sb = new StringBuilder("StringHeaderFactory{value='");
        sb.append(this.value);
        sb.append("'}");
        return sb.toString();
    }
}
