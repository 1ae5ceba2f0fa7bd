package com.map.compass.object;

/**
 * Question kind. QuestionObject keeps it without checking it against the answers.
 */
public enum  QuestionTyle {
    SINGLE_CHOICE,//câu hỏi 1 đáp án
    MULTIPLE_CHOICE,//câu hỏi nhiều đáp án
    FREE_TEXT//Câu hỏi tự điền
}
