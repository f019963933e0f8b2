/*
 * Keeps the saved progress in one RMS record store, opened and created if missing when the object
 * is made. The add methods append values in call order, so each one lands on the next record id;
 * the getters and setters then read and overwrite records 2 and 3 by id. Values go in as digit
 * strings and come back parsed as int. Store errors never escape: the adds and writes print the
 * error and go on, and the reads give 0.
 */
package BellaRel;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The saved progress: one record store whose records hold, as strings and in the order the canvas
 * adds them, the current level (record 1), the unlocked levels (record 2) and the high score
 * (record 3).
 */
public final class SaveStore {

    /**
     * Record ids as the store hands them out, 1 for the first record added, so they match only if
     * the adds ran in that order.
     */
    private static final int UNLOCKED_LEVELS = 2;
    private static final int HIGH_SCORE = 3;

    private RecordStore records;

    public SaveStore() {
        try {
            // true creates the store when it is missing; if opening fails, records stays null.
            records = RecordStore.openRecordStore("BrickRush", true);
        } catch (RecordStoreException e) {
            System.out.println("store not open________" + e);
        }
    }

    public int getRecordCount() {
        try {
            // 0 covers both an empty store and a store error.
            return records.getNumRecords();
        } catch (RecordStoreException e) {
            return 0;
        }
    }

    public void addCurrentLevel(String level) {
        add(level);
    }

    public void addUnlockedLevels(String levels) {
        add(levels);
    }

    public void addHighScore(String score) {
        add(score);
    }

    public int getUnlockedLevels() {
        return read(UNLOCKED_LEVELS);
    }

    public int getHighScore() {
        return read(HIGH_SCORE);
    }

    public void setUnlockedLevels(String levels) {
        write(UNLOCKED_LEVELS, levels);
    }

    public void setHighScore(String score) {
        write(HIGH_SCORE, score);
    }

    private void add(String value) {
        // getBytes uses the platform's default encoding, and read decodes with the same default
        // through new String.
        byte[] data = value.getBytes();
        try {
            records.addRecord(data, 0, data.length);
        } catch (RecordStoreException e) {
            System.out.println("record not added________" + e);
        }
    }

    private int read(int recordId) {
        try {
            // The record's bytes become a string parsed as decimal, for example "4321" gives 4321.
            return Integer.parseInt(new String(records.getRecord(recordId)));
        } catch (RecordStoreException e) {
            return 0;
        }
    }

    private void write(int recordId, String value) {
        byte[] data = value.getBytes();
        try {
            // setRecord replaces the whole record, so writing "90" over "1200" leaves no old
            // digits behind.
            records.setRecord(recordId, data, 0, data.length);
        } catch (RecordStoreException e) {
            System.out.println("record not saved________" + e);
        }
    }
}
