/*
 * Stands in for the app's backend (the REST server the app calls): phone-number handling of the
 * backend replacement. Numbers are kept in E.164 form ("+46701234567"), split into a country code
 * with its "+" ("+46") and a national number without trunk prefix ("701234567"), the form the app
 * stores. Also serves the countries dictionary.
 */
package com.calritia.backend;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Phones {

    private static final PhoneNumberUtil UTIL = PhoneNumberUtil.getInstance();

    private Phones() {
    }

    /** A parsed number: country code with "+", national number, and both joined (E.164). */
    static final class Parts {
        final String countryCode;
        final String nationalNumber;
        final String full;

        Parts(String countryCode, String nationalNumber) {
            this.countryCode = countryCode;
            this.nationalNumber = nationalNumber;
            this.full = countryCode + nationalNumber;
        }
    }

    /**
     * Parses raw text (a path segment, a phone-book entry such as "070-987 65 43", an E.164
     * number). A number without a leading "+" or "00" is read in the country of
     * defaultCountryCode ("+46"); with none given it can't be placed and null is returned.
     */
    static Parts parse(String raw, String defaultCountryCode) {
        if (raw == null) {
            return null;
        }
        String s = raw.trim();
        StringBuilder digits = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        if (digits.length() < 3) {
            return null;
        }
        boolean international = s.startsWith("+");
        String number = digits.toString();
        if (!international && number.startsWith("00")) {
            international = true;
            number = number.substring(2);
        }
        try {
            Phonenumber.PhoneNumber p;
            if (international) {
                p = UTIL.parse("+" + number, "ZZ");
            } else {
                String region = regionFor(defaultCountryCode);
                if (region == null) {
                    return null;
                }
                p = UTIL.parse(number, region);
            }
            String national = UTIL.getNationalSignificantNumber(p);
            if (national.isEmpty()) {
                return null;
            }
            return new Parts("+" + p.getCountryCode(), national);
        } catch (NumberParseException e) {
            return null;
        }
    }

    /** E.164 form of raw, or null when it can't be read as a phone number. */
    static String normalize(String raw, String defaultCountryCode) {
        Parts parts = parse(raw, defaultCountryCode);
        return parts == null ? null : parts.full;
    }

    /** A national number as the app stores it (digits only, no trunk "0"), for matching. */
    static String nationalDigits(String raw) {
        StringBuilder digits = new StringBuilder();
        for (char c : raw.toCharArray()) {
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        int i = 0;
        while (i < digits.length() - 1 && digits.charAt(i) == '0') {
            i++;
        }
        return digits.substring(i);
    }

    private static String regionFor(String countryCode) {
        if (countryCode == null) {
            return null;
        }
        String digits = countryCode.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return null;
        }
        try {
            String region = UTIL.getRegionCodeForCountryCode(Integer.parseInt(digits));
            return "ZZ".equals(region) ? null : region;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One entry of the countries dictionary. */
    static final class Country {
        final String name;
        final String prefix;
        final String isoCode;

        Country(String name, String prefix, String isoCode) {
            this.name = name;
            this.prefix = prefix;
            this.isoCode = isoCode;
        }
    }

    /** Every region the numbering plan knows, by English country name. */
    static List<Country> countries() {
        List<Country> list = new ArrayList<>();
        for (String region : UTIL.getSupportedRegions()) {
            int code = UTIL.getCountryCodeForRegion(region);
            if (code == 0) {
                continue;
            }
            String name = new Locale("", region).getDisplayCountry(Locale.ENGLISH);
            list.add(new Country(name, "+" + code, region));
        }
        list.sort(Comparator.comparing((Country c) -> c.name).thenComparing(c -> c.isoCode));
        return list;
    }
}
