package dungeon.bubble.utilities;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CompatUtils {

    // The European Economic Area: the EU's 27 members, Iceland, Liechtenstein and Norway.
    private static final Set<String> EEA_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO"));

    /**
     * The two-letter country code is matched in any case; null, empty or unknown is not in the EEA.
     */
    public static boolean checkIfUserFromEAA(String country) {
        return country != null && EEA_COUNTRIES.contains(country.toUpperCase(Locale.US));
    }
}
