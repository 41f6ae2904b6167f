package com.calritia.phone.utils;

import com.calritia.phone.exceptions.PhoneNumberParsingException;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Phone numbers compared and normalised by their national part (libphonenumber): "+46 70-123 45
 * 67", "0046701234567" and "070 123 45 67" all have the national number 701234567.
 */
public final class PhoneNumberUtils {

    private static final PhoneNumberUtil UTIL = PhoneNumberUtil.getInstance();

    private PhoneNumberUtils() {
    }

    /**
     * The number in E.164 form; a number without a country code gets countryCode (e.g. "+46" or
     * "46").
     */
    public static String appendCountryCodeIfMissingAndNormalize(String number, String countryCode)
            throws PhoneNumberParsingException {
        try {
            Phonenumber.PhoneNumber parsed = parse(number, countryCode);
            return UTIL.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            throw new PhoneNumberParsingException("can't parse " + number, e);
        } catch (NumberFormatException e) {
            throw new PhoneNumberParsingException("bad country code " + countryCode, e);
        }
    }

    /** The national number, or null when number can't be read. */
    public static Long getNationalNumber(String number) {
        if (number == null) {
            return null;
        }
        try {
            return parse(number, null).getNationalNumber();
        } catch (NumberParseException e) {
            String digits = number.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
            if (digits.isEmpty() || digits.length() > 18) {
                return null;
            }
            return Long.valueOf(digits);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** True when both numbers are readable and have the same national number. */
    public static boolean areNationalNumbersSame(String number1, String number2) {
        Long n1 = getNationalNumber(number1);
        Long n2 = getNationalNumber(number2);
        return n1 != null && n1.equals(n2);
    }

    private static Phonenumber.PhoneNumber parse(String number, String countryCode) throws NumberParseException {
        String n = number.trim();
        if (n.startsWith("00")) {
            n = "+" + n.substring(2);
        }
        if (n.startsWith("+")) {
            return UTIL.parse(n, "ZZ");
        }
        String region = "ZZ";
        if (countryCode != null && !countryCode.trim().isEmpty()) {
            int cc = Integer.parseInt(countryCode.trim().replace("+", ""));
            region = UTIL.getRegionCodeForCountryCode(cc);
        }
        if ("ZZ".equals(region)) {
            // No country known: read the digits as a national number of no particular country.
            Phonenumber.PhoneNumber p = new Phonenumber.PhoneNumber();
            String digits = n.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
            if (digits.isEmpty()) {
                throw new NumberParseException(NumberParseException.ErrorType.NOT_A_NUMBER, number);
            }
            if (countryCode != null && !countryCode.trim().isEmpty()) {
                p.setCountryCode(Integer.parseInt(countryCode.trim().replace("+", "")));
            }
            return p.setNationalNumber(Long.parseLong(digits));
        }
        return UTIL.parse(n, region);
    }
}
