/*
 * Keeps one shared Network, created on first getInstance call, whose getQuestionApi builds a
 * QuestionApi through BaseNetwork's create on first use and then returns that cached instance.
 */
package com.quavonex.edu.questionbank.network;

import com.quavonex.common.network.BaseNetwork;

public class Network {
    private static Network instance;
    private QuestionApi api;

    public static Network getInstance() {
        if(instance == null) {
            instance = new Network();
        }
        return instance;
    }

    public QuestionApi getQuestionApi() {
        if(api == null) {
            api = BaseNetwork.Companion.getInstance().create(QuestionApi.class);
        }
        return api;
    }
}
