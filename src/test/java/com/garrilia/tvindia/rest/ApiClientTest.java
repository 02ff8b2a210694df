package com.garrilia.tvindia.rest;

import static org.junit.Assert.assertEquals;

import com.garrilia.tvindia.ServerTest;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

public class ApiClientTest extends ServerTest {

    @Test
    public void scalarAndRawCallsReturnTheBodyAsSent() throws Exception {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        answers.put("api=home", new MockResponse().setBody("{\"status\":\"true\",\"data\":{}}"));
        assertEquals("{\"status\":\"true\",\"data\":{}}", api.getFeedScalar("home").execute().body());

        answers.put("v=abc", new MockResponse().setBody("raw video page"));
        assertEquals("raw video page", api.getYoutubeResponse(server.url("/watch?v=abc").toString()).execute().body().string());
    }
}
