/*
 * Pairs a button label with the conversation DialogueView starts when that button is chosen.
 */
package com.selravik.nksy.hgf.ui.dialogue;

public class QuestionOption {
	public String name;
	public Conversation conversation;

	public QuestionOption(String name, Conversation c) {
		this.name = name;
		this.conversation = c;
	}

	public static QuestionOption build(String name, Conversation c) {
		return new QuestionOption(name, c);
	}

}
