/*
 * Builds a random string by drawing, for each rule, its count of characters from its set, then
 * shuffling all the drawn characters together. For example, rules (DIGITS, 2) and (UPPER_CASE, 1)
 * give three characters such as "Q73" in any order.
 */
package common.text.random.generator;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes a random string from rules, each giving a set of characters and how many to take from it.
 * The characters are then shuffled, so the rules' order does not show in the result.
 */
public class RandomStringGenerator {

    public static final String DIGITS = "0123456789";
    public static final String LOWER_CASE = "abcdefghijklmnopqrstuvwxyz";
    public static final String UPPER_CASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String SPECIAL_CHARS = "!@#$%^&*()-_=+";

    /**
     * The one SecureRandom both picks characters and drives the shuffle, so neither step uses a
     * weaker generator.
     */
    private final SecureRandom random = new SecureRandom();

    public static class CharacterRule {
        private final String characters;
        private final int count;

        public CharacterRule(String characters, int count) {
            this.characters = characters;
            this.count = count;
        }
    }

    /**
     * With no rules the result is "". A zero or negative count adds nothing because its loop never
     * runs.
     */
    public String generate(CharacterRule... rules) {
        List<Character> chars = new ArrayList<>();
        for (CharacterRule rule : rules) {
            for (int i = 0; i < rule.count; i++) {
                // Each pick is independent, so a character can repeat. An empty character set
                // makes nextInt(0) throw IllegalArgumentException.
                chars.add(rule.characters.charAt(random.nextInt(rule.characters.length())));
            }
        }
        Collections.shuffle(chars, random);
        StringBuilder result = new StringBuilder();
        for (Character c : chars) {
            result.append(c);
        }
        return result.toString();
    }
}
