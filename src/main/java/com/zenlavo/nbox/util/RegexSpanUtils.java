/*
 * Styles SpannableString text by regular expression. Each public styler compiles or takes
 * Patterns, asks findMatches for every match with its start and end, then sets one span over each
 * match's range on the same string, which it also returns. Matches are kept as string maps, so
 * each offset is parsed back to an int before setSpan. Foreground colour, background colour,
 * drawable images and click handlers are supported, and several patterns are applied one after
 * another to the same text.
 */
package com.zenlavo.nbox.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexSpanUtils {

    /**
     * Map keys that findMatches uses for the matched text and for its start and end offsets.
     */
    private static final String REGEX = "regex";
    private static final String START = "start";
    private static final String END = "end";


    public static SpannableString stubSpan(SpannableString ss, int color, int start, int end) {
        return ss;
    }

    /**
     * 获取满足正则的正则字符串的集合
     *
     * @param pattern
     * @param str
     * @return
     */
    public static List<HashMap<String, String>> findMatches(Pattern pattern, CharSequence str) {
        // Scans left to right with Matcher.find, so matches never overlap and end is exclusive.
        // For example, pattern \d+ over "a12b3" yields {12, 1, 3} and then {3, 4, 5}. If nothing
        // matches, the list is empty.
        Matcher matcher = pattern.matcher(str);
        List<HashMap<String, String>> regexs = new ArrayList<>();
        HashMap<String, String> regexMap = null;
        while (matcher.find()) {
            regexMap = new HashMap<>();
            regexMap.put(REGEX, matcher.group());
            // Offsets are stored as decimal strings because the map holds only strings, and
            // callers parse them back with Integer.parseInt.
            regexMap.put(START, matcher.start() + "");
            regexMap.put(END, matcher.end() + "");
            regexs.add(regexMap);
        }
        return regexs;
    }

    /**
     * 编译正则集合
     *
     * @param regexs
     * @return
     */
    public static Pattern[] compilePatterns(String... regexs) {
        // Compiles each regex in order with default flags, so an invalid regex throws
        // PatternSyntaxException before any span is set.
        Pattern[] patterns = new Pattern[regexs.length];
        for (int i = 0; i < regexs.length; i++) {
            patterns[i] = Pattern.compile(regexs[i]);
        }
        return patterns;
    }

    /**
     * 通过正则给字符串前景色变色
     *
     * @param ss
     * @param color
     * @param regexs
     * @return
     */
    public static SpannableString setForegroundColorByRegex(SpannableString ss, int color, String... regexs) {
        return setForegroundColor(ss, color, compilePatterns(regexs));
    }

    /**
     * 通过正则给字符串前景色变色
     *
     * @param ss
     * @param color
     * @param patterns
     * @return
     */
    public static SpannableString setForegroundColor(SpannableString ss, int color, Pattern... patterns) {
        // Each pattern is matched against the characters of ss, which spans never change, so
        // patterns applied earlier do not affect later matches.
        for (Pattern pattern : patterns) {
            List<HashMap<String, String>> regexMaps = findMatches(pattern, ss);
            for (HashMap<String, String> matchRegex : regexMaps) {
                int start = Integer.parseInt(matchRegex.get(START));
                int end = Integer.parseInt(matchRegex.get(END));
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                // either edge, and a new span object is created for each range.
                ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * 通过正则给特殊字符串背景色变色
     *
     * @param ss
     * @param color
     * @param regexs
     * @return
     */
    public static SpannableString setBackgroundColorByRegex(SpannableString ss, int color, String... regexs) {
        return setBackgroundColor(ss, color, compilePatterns(regexs));
    }

    /**
     * 通过正则给特殊字符串背景色变色
     *
     * @param ss
     * @param color
     * @return
     */
    public static SpannableString setBackgroundColor(SpannableString ss, int color, Pattern... patterns) {
        for (Pattern pattern : patterns) {
            List<HashMap<String, String>> regexMaps = findMatches(pattern, ss);
            int start;
            int end;
            for (HashMap<String, String> map : regexMaps) {
                start = Integer.parseInt(map.get(START));
                end = Integer.parseInt(map.get(END));
                // Same flow as setForegroundColor, but with one BackgroundColorSpan per match.
                ss.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return ss;
    }

    /**
     * 特殊字符串插图，使用图片原始尺寸
     */
    public static SpannableString setImageSpanByResId(Context context, SpannableString ss, int resId, Pattern... patterns) {
        // Loads the drawable once only to read its intrinsic size, then setImageSpan loads it
        // again for each match.
        Resources res = context.getResources();
        Drawable drawable = res.getDrawable(resId);
        return setImageSpan(context, ss, resId, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), patterns);
    }

    /**
     * 特殊字符串插图
     *
     * @param context   Context
     * @param ss        SpannableString
     * @param resId     图片id
     * @param width     图片宽
     * @param height    图片高
     * @param patterns  Pattern
     * @return SpannableString
     */
    public static SpannableString setImageSpan(Context context, SpannableString ss, int resId, int width, int height, Pattern... patterns) {
        Resources res = context.getResources();
        Drawable drawable;
        for (Pattern pattern : patterns) {
            List<HashMap<String, String>> regexMaps = findMatches(pattern, ss);
            int start;
            int end;
            for (HashMap<String, String> map : regexMaps) {
                start = Integer.parseInt(map.get(START));
                end = Integer.parseInt(map.get(END));
                // A Drawable is fetched for each match and given bounds of width by height from
                // the top-left corner, and the ImageSpan then draws it in place of the matched
                // characters.
                drawable = res.getDrawable(resId);
                drawable.setBounds(0, 0, width, height);
                ss.setSpan(new ImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * 给特殊字符串设置点击事件
     *
     * @param ss
     * @param listener
     * @param patterns
     * @return
     */
    public static SpannableString setClickableSpan(SpannableString ss, final OnRegexClickListener listener, Pattern... patterns) {
        for (Pattern pattern : patterns) {
            List<HashMap<String, String>> regexMaps = findMatches(pattern, ss);
            int start, end;
            for (int i = 0; i < regexMaps.size(); i++) {
                final HashMap<String, String> regexMap = regexMaps.get(i);
                start = Integer.parseInt(regexMap.get(START));
                end = Integer.parseInt(regexMap.get(END));
                // finalI is the match's index within the current pattern's list and starts again
                // at 0 for each pattern; it is passed to onSpanClick together with the matched
                // text.
                final int finalI = i;
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // regexMap is captured for each match, so each span reports its own
                        // matched text.
                        String regexContent = regexMap.get(REGEX);
                        if (listener != null) {
                            listener.onSpanClick(widget, regexContent, finalI);
                        }
                    }

                    @Override
                    public void updateDrawState( TextPaint ds) {
                        if (listener != null) {
                            listener.updateSpanStyle(ds);
                        }
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }


    /**
     * Callback used by setClickableSpan: onSpanClick runs on a tap and updateSpanStyle runs
     * whenever a clickable span is drawn.
     */
    public interface OnRegexClickListener {
        /**
         * 特殊字符串被点击
         *
         * @param view
         * @param regexStr
         * @param regexIndex
         */
        void onSpanClick(View view, String regexStr, int regexIndex);

        /**
         * 特殊字符串样式回调
         *
         * @param ds
         */
        void updateSpanStyle(TextPaint ds);
    }
}
