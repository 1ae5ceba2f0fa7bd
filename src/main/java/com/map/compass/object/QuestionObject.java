/*
 * Holds one quiz question: its text, optional image URL, four option texts, category, level and a
 * type from QuestionTyle. It also keeps the correct options as four booleans and the user's chosen
 * options as four more. One constructor parses the correct options from a comma-separated string,
 * and the other takes a ready boolean array. Both start userAnswer as four false values. Callers
 * read and write the two arrays directly through the getters and setters.
 */
package com.map.compass.object;

public class QuestionObject {
    private int questionId;
    private String questionContent;
    private String category;
    private QuestionTyle questionTyle;
    private String imageUrl;
    private int index;//vị trí trong đề thi của câu hỏi

    private String answerAContent;
    private String answerBContent;
    private String answerCContent;
    private String answerDContent;

    private int level;//Độ khó của câu hỏi

    /**
     * Expects answer to hold at least four comma-separated tokens; only a token exactly equal to
     * "1" counts as correct, e.g. "1,0,0,1" gives true,false,false,true, and tokens past the
     * fourth are ignored.
     */
    public QuestionObject(int questionId, String questionContent, String imageUrl,
                          String answerAContent, String answerBContent,
                          String answerCContent, String answerDContent,
                          String answer, String category, int level, QuestionTyle questionTyle){
        setQuestionId(questionId);
        this.questionContent = questionContent;
        setImageUrl(imageUrl);
        this.questionTyle = questionTyle;
        this.answerAContent = answerAContent;
        this.answerBContent = answerBContent;
        this.answerCContent = answerCContent;
        this.answerDContent = answerDContent;
        this.category = category;
        this.level = level;
        userAnswer = new boolean[4];
        this.answer = new boolean[4];
        // Fewer than four tokens makes answers[i] throw ArrayIndexOutOfBoundsException, and a null
        // answer throws NullPointerException here.
        String answers[] = answer.split(",");
        for(int i=0;i<this.answer.length;i++){
            this.answer[i] = answers[i].equals("1");
        }
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to it show in getAnswer; its
     * length is not checked.
     */
    public QuestionObject(int questionId, String questionContent, String imageUrl,
                          String answerAContent, String answerBContent,
                          String answerCContent, String answerDContent,
                          boolean answer[], String category, int level, QuestionTyle questionTyle){
        setQuestionId(questionId);
        this.questionContent = questionContent;
        setImageUrl(imageUrl);
        this.questionTyle = questionTyle;
        this.answerAContent = answerAContent;
        this.answerBContent = answerBContent;
        this.answerCContent = answerCContent;
        this.answerDContent = answerDContent;
        this.answer = answer;
        this.category = category;
        this.level = level;
        userAnswer = new boolean[4];
    }

    private boolean[] userAnswer;//câu trả lời của người dùng
    private boolean[] answer;//câu trả lời mẫu

    /**
     * Returns the stored array itself, so edits by the caller change the correct answers kept
     * here.
     */
    public boolean[] getAnswer(){
        return answer;
    }

    public String getAnswerAContent() {
        return answerAContent;
    }

    public String getAnswerBContent() {
        return answerBContent;
    }

    public String getAnswerCContent() {
        return answerCContent;
    }

    public String getAnswerDContent() {
        return answerDContent;
    }

    public String getCategory() {
        return category;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIndex() {
        return index;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns the same field as getQuestionTyle; setQestionTyle and setQuestionTyle likewise write
     * the same field.
     */
    public QuestionTyle getQestionTyle() {
        return questionTyle;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public int getQuestionId() {
        return questionId;
    }

    public QuestionTyle getQuestionTyle() {
        return questionTyle;
    }

    /**
     * Returns the live array, so marking an option through it changes this question's stored
     * answer without calling setUserAnswer.
     */
    public boolean[] getUserAnswer() {
        return userAnswer;
    }

    public void setAnswer(boolean[] answer) {
        this.answer = answer;
    }

    public void setAnswerAContent(String answerAContent) {
        this.answerAContent = answerAContent;
    }

    public void setAnswerBContent(String answerBContent) {
        this.answerBContent = answerBContent;
    }

    public void setAnswerCContent(String answerCContent) {
        this.answerCContent = answerCContent;
    }

    public void setAnswerDContent(String answerDContent) {
        this.answerDContent = answerDContent;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setImageUrl(String ImageUrl) {
        this.imageUrl = ImageUrl;
    }

    /**
     * Neither constructor sets index, so it reads 0 until this is called.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setQestionTyle(QuestionTyle qestionTyle) {
        this.questionTyle = qestionTyle;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionTyle(QuestionTyle questionTyle) {
        this.questionTyle = questionTyle;
    }

    /**
     * Replaces the array without checking its length, while the constructors always start it with
     * four entries.
     */
    public void setUserAnswer(boolean[] userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * Leaves out options and answers, giving e.g. "question: Q  questionID =  7".
     */
    @Override
    public String toString() {
        return "question: " + getQuestionContent() + "  questionID =  " + getQuestionId();
    }
}
