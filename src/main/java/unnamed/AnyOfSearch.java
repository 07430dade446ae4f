/*
 * Searches a text from a start index for the nearest delimiter and returns a Pair of its position
 * and matched length, or null when none is found. Type 0 hands a char array to Kotlin's
 * indexOfAny, while type 1 tries a list of strings at each index in turn. In type 1 the earliest
 * position wins, and at one position the first list entry that matches wins, not the longest.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/** Finds the first delimiter at or after an index and returns its position and length. */
public final class AnyOfSearch extends Lambda implements Function2 {
    /**
     * Type 0 expects strings to hold a char array, and a hit always has length 1. Type 1
     * expects a List of Strings, and a hit's length is that of the matched string.
     */
    public final int type;
    public final Object strings;
    /**
     * Applied to every comparison; in type 1, a false value with exactly one string takes the
     * plain indexOf path.
     */
    public final boolean ignoreCase;

    @Override
    public final Object invoke(Object text, Object index) {
        Pair result = null;
        if (type != 0) {
            if (type != 1) {
                // A type other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            CharSequence sequence = (CharSequence) text;
            int currentIndex = ((Number) index).intValue();
            List strings = (List) this.strings;
            boolean ignoreCase = this.ignoreCase;
            Pair match;
            search: {
                // A single case-sensitive string needs no per-index loop, so one indexOf call
                // finds it, and a negative result means no match.
                if (!ignoreCase && strings.size() == 1) {
                    int size = strings.size();
                    if (size == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (size != 1) {
                        throw new IllegalArgumentException("List has more than one element.");
                    }
                    String string = (String) strings.get(0);
                    int startIndex = StringsKt.indexOf(sequence, string, currentIndex, false);
                    if (startIndex >= 0) {
                        match = new Pair<>(startIndex, string);
                    } else {
                        match = null;
                    }
                } else {
                    // Negative start indices are clamped to 0 before scanning.
                    if (currentIndex < 0) {
                        currentIndex = 0;
                    }
                    // The range is inclusive up to the text length and has step 1; a start past
                    // the length gives an empty range, and the result is then null.
                    IntProgression indices = new IntRange(currentIndex, sequence.length());
                    // Both branches scan the same way; a String text uses the String overload of
                    // regionMatches and any other CharSequence uses the CharSequence overload.
                    if (sequence instanceof String) {
                        int last = indices.getLast();
                        int step = indices.getStep();
                        if (step >= 0 ? currentIndex <= last : currentIndex >= last) {
                            while (true) {
                                Iterator iterator = strings.iterator();
                                Object candidate;
                                String string;
                                // Walks the list in order and stops at the first string matching
                                // the text at currentIndex, leaving candidate null if none does.
                                // With text "a,b;c", strings [",", ";"] and index 2, index 2 finds
                                // nothing and index 3 matches ";", giving (3, ";").
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                    string = (String) candidate;
                                } while (!StringsKt.regionMatches(string, 0, (String) sequence, currentIndex, string.length(), ignoreCase));
                                String matchingString = (String) candidate;
                                if (matchingString != null) {
                                    match = new Pair<>(currentIndex, matchingString);
                                    break search;
                                }
                                // Stops once the last index in the range has been tried.
                                if (currentIndex == last) {
                                    break;
                                }
                                currentIndex += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    } else {
                        int last = indices.getLast();
                        int step = indices.getStep();
                        if (step >= 0 ? currentIndex <= last : currentIndex >= last) {
                            while (true) {
                                Iterator iterator = strings.iterator();
                                Object candidate;
                                String string;
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                    string = (String) candidate;
                                } while (!StringsKt.regionMatches(string, 0, sequence, currentIndex, string.length(), ignoreCase));
                                String matchingString = (String) candidate;
                                if (matchingString != null) {
                                    match = new Pair<>(currentIndex, matchingString);
                                    break search;
                                }
                                if (currentIndex == last) {
                                    break;
                                }
                                currentIndex += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }
            }
            // Turns (index, string) into (index, string length), so the example above returns (3,
            // 1).
            if (match != null) {
                Object first = match.getFirst();
                Integer length = ((String) match.getSecond()).length();
                result = new Pair<>(first, length);
            }
            return result;
        }
        // Type 0: indexOfAny returns the first position at or after currentIndex holding any of
        // the chars, or a negative value when none occurs.
        CharSequence sequence = (CharSequence) text;
        int currentIndex = ((Number) index).intValue();
        int found = StringsKt.indexOfAny(sequence, (char[]) this.strings, currentIndex, this.ignoreCase);
        if (found >= 0) {
            result = new Pair<>(found, 1);
        }
        return result;
    }

    public AnyOfSearch(int type, Object strings, boolean ignoreCase) {
        // Arity 2 tells the Kotlin Lambda base class that invoke takes two arguments.
        super(2);
        this.type = type;
        this.strings = strings;
        this.ignoreCase = ignoreCase;
    }
}
