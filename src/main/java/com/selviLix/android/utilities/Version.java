/*
 * Parses dot-separated numeric version strings and orders them part by part as integers, treating
 * missing trailing parts as zero, so equals and hashCode agree with compareTo.
 */
package com.selviLix.android.utilities;

/**
 * Helper class to compare two version numbers
 */
public class Version implements Comparable<Version> {

    private final String version;

    public final String get() {
        return this.version;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;

        if (other == null)
            return false;

        if (getClass() != other.getClass())
            return false;

        return this.compareTo((Version) other) == 0;
    }

    public int hashCode() {
        // Trailing zero parts are skipped so that "1.0" and "1" hash alike.
        String[] parts = this.get().split("\\.");
        int end = parts.length;
        while (end > 0 && Integer.parseInt(parts[end - 1]) == 0)
            end--;
        int hash = 1;
        // For "1.2": 31 * (31 * 1 + 1) + 2 = 994, the same as for "1.2.0".
        for (int i = 0; i < end; i++)
            hash = 31 * hash + Integer.parseInt(parts[i]);
        return hash;
    }

    public Version(String _version) {
        if (_version == null)
            throw new IllegalArgumentException("Version can not be null");

        // Only digits separated by single dots pass, such as "1.2.10"; "v1", "1." and "1..2" are
        // rejected. A part above Integer.MAX_VALUE still passes here but makes the parsing methods
        // throw NumberFormatException.
        if (!_version.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format");
        this.version = _version;
    }

    public int compareTo(Version that) {
        // A null argument sorts below every version.
        if (that == null)
            return 1;

        String[] thisParts = this.get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
            if (thisPart < thatPart)
                return -1;
            if (thisPart > thatPart)
                return 1;
        }
        return 0;
    }
}
