package com.android.ttcjpaysdk.paymanager.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.ttcjpaysdk.paymanager.bindcard.wrapper.InputWrapper;

import org.junit.Test;

public class InputCheckUtilsTest {

    @Test
    public void mainlandIdNeedsDigitsAndTheRightCheckCharacter() {
        InputWrapper.InputErrorDetector detector = InputCheckUtils.generateMainlandErrorDetector();
        assertFalse(detector.checkError("110105 19491231 002X"));
        assertFalse(detector.checkError("11010519491231002x"));
        assertTrue(detector.checkError("110105194912310021"));
        assertFalse(detector.checkError("1101051949"));
        assertTrue(detector.checkError("11010X"));
        assertTrue(detector.checkError("1101051949123100211"));
    }

    @Test
    public void permitsAndNamesFollowTheirOwnForms() {
        InputWrapper.InputErrorDetector hk = InputCheckUtils.generateHKMacauErrorDetector();
        assertFalse(hk.checkError("H12345678"));
        assertTrue(hk.checkError("A12345678"));
        InputWrapper.InputErrorDetector tw = InputCheckUtils.generateTWErrorDetector();
        assertFalse(tw.checkError("12345678"));
        assertTrue(tw.checkError("1234A678"));
        InputWrapper.InputErrorDetector name = InputCheckUtils.generateNameErrorDetector();
        assertFalse(name.checkError("阿依古丽·买买提"));
        assertFalse(name.checkError("John Smith"));
        assertTrue(name.checkError("·张三"));
        assertTrue(name.checkError("张三3"));
    }
}
