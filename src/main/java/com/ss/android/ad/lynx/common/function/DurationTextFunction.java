/*
 * Formats a millisecond count as mm:ss, or as hh:mm:ss once it reaches an hour; bad or
 * non-positive input yields 00:00.
 */
package com.ss.android.ad.lynx.common.function;

public class DurationTextFunction implements IFunction {


    /**
     * Zero-pads values below 10, so 7 becomes 07.
     */
    private String convertIntToString(int param){
        return (param > 9 ? "" + param : "0" + param);
    }

    @Override
    public String invoke(String... args) {
        if(args != null && args.length != 0){
            try {
                int parseIntValue = Integer.parseInt(args[0]);
                if(parseIntValue <= 0){
                    return "00:00";
                }

                // Example: 3725000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds, so
                // the result is 01:02:05.
                int second = parseIntValue / 1000;

                int secondStr = second % 60;
                int minuteStr = (second / 60) % 60;
                int hourStr = (second / 60) / 60;
                // Any hour count above 24 is shown as 24.
                if(hourStr > 24){
                    hourStr = 24;
                }

                String result = convertIntToString(minuteStr) + ":" + convertIntToString(secondStr);
                if(hourStr > 0){
                    result = convertIntToString(hourStr) + ":" + result;
                }

                return result;
            }
            catch (Exception e){
            }
        }
        return "00:00";
    }
}
