/*
 * Scrapes a train's running status from a web page and turns it into a RailwayAPIResponse.
 * getRunningStatus creates the response, and fetchData fills it from the page that makeRequest
 * posts for. A missing page or an empty run table becomes error 104. Each parsed row of the run
 * table becomes one LiveStatusData inside TrainsData, and the page's warning alert text becomes
 * the last known location.
 */
package com.galrivia.easytrain.api;

import android.util.Log;

import com.galrivia.easytrain.data.Constants;
import com.galrivia.easytrain.data.LiveStatusData;
import com.galrivia.easytrain.data.RailwayAPIError;
import com.galrivia.easytrain.data.RailwayAPIResponse;
import com.galrivia.easytrain.data.TrainsData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

public class LiveTrainStatusAPI {

    private static final String REQUEST_URL = "https://trainstatus.info/running-status/";
    private static final String TAG = LiveTrainStatusAPI.class.getSimpleName();

    /**
     * Replaced by every getRunningStatus call, so it holds the response of the most recent call.
     */
    RailwayAPIResponse apiResponse = null;

    /**
     * Writes its results into the given response rather than returning them; an exception from
     * makeRequest is printed and handled like a failed request.
     */
    private void fetchData(String trainNo, String date, RailwayAPIResponse apiResponse) {
        Element document = null;
        try {
            document = makeRequest(trainNo, date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (document == null) document = new Document(REQUEST_URL); // failed request: an empty page, error 104 below

        // An absent alert yields empty text, so the last location is then an empty string.
        Elements lastLocation = document.getElementsByAttributeValue("class", "alert alert-warning mb2");

        // Only the first matching table and its first tbody are read. If there is no such table or
        // no rows, error code 104 is reported instead.
        Elements runTables = document.getElementsByAttributeValue("class", "table table-striped runtable");
        Elements liveInfoTable = runTables.isEmpty() ? new Elements() : runTables.get(0).getElementsByTag("tbody").get(0).getElementsByTag("tr");

        int tableSize = liveInfoTable.size();

        if (tableSize > 0) {
            apiResponse.setResultType(Constants.RESULT.OK);
            List<LiveStatusData> liveInfo = new ArrayList<>();
            LiveStatusData lastTrainLocation = new LiveStatusData();
            TrainsData trainsData = new TrainsData();

            // The loop stops one short of the row count, so the last row is never parsed; with 5
            // rows, only rows 0 to 3 are read.
            for (int i = 0; i < tableSize - 1; i++) {
                LiveStatusData liveStatusData = new LiveStatusData();
                // Rows whose first cell is empty are skipped and add no entry.
                if (!liveInfoTable.get(i).getElementsByTag("td").get(0).text().isEmpty()) {

                    // A row with fewer than seven cells throws partway, leaving the later fields
                    // unset, but the partly filled entry is still added below.
                    try {
                        liveStatusData.setDescription(liveInfoTable.get(i).getElementsByTag("td").get(0).text());
                        liveStatusData.setJourneyStation(liveInfoTable.get(i).getElementsByTag("td").get(1).text());
                        liveStatusData.setScheduledArrival(liveInfoTable.get(i).getElementsByTag("td").get(2).text());
                        liveStatusData.setScheduledDeparture(liveInfoTable.get(i).getElementsByTag("td").get(3).text());
                        try {
                            // Takes only the first text node directly inside the cell, which
                            // leaves out text held in child elements. A cell without such a node
                            // throws here and falls back to the cell's whole text.
                            liveStatusData.setActualArrival(((TextNode) liveInfoTable.get(i).getElementsByTag("td").get(4).textNodes().get(0)).text());
                        } catch (Exception e) {
                            liveStatusData.setActualArrival(liveInfoTable.get(i).getElementsByTag("td").get(4).text());
                        }
                        liveStatusData.setActualDeparture(liveInfoTable.get(i).getElementsByTag("td").get(5).text());
                        liveStatusData.setValue(liveInfoTable.get(i).getElementsByTag("td").get(6).text());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    liveInfo.add(liveStatusData);
                }

            }

            lastTrainLocation.setLastLocation(lastLocation.text());
            trainsData.setLiveInfo(liveInfo);
            apiResponse.setLiveStatus(trainsData);
            apiResponse.setLastLocation(lastTrainLocation);
        } else {
            RailwayAPIError error = new RailwayAPIError();
            apiResponse.setResultType(Constants.RESULT.ERROR);
            error.setErrorCode(104);
            error.setErrorDescription("Indian Railway Servers are on maintainence.");
            apiResponse.setErrorData(error);
        }
    }

    /**
     * Posts to REQUEST_URL followed by trainNo, a hyphen and date, waiting up to 30 seconds. Any
     * failure is logged and returns null, which fetchData turns into an empty page.
     */
    private Document makeRequest(String trainNo, String date) {
        try {

            return Jsoup.connect(REQUEST_URL + trainNo + "-" + date)
                    .timeout(30 * 1000)
                    .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.116 Safari/537.36")
                    .header("Connection", "keep-alive")
                    .header("Accept-Encoding", "gzip, deflate")
                    .header("Accept-Language", "en-us,en;q=0.8")
                    .header("Accept", "application/x-www-form-urlencoded")
                    .post();
        } catch (IOException e) {
            Log.e(TAG, "IOException in makeRequest() " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception in makeRequest() " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns a new response on every call: result type OK when the run table has at least one
     * row, otherwise ERROR with code 104.
     */
    public RailwayAPIResponse getRunningStatus(String trainNo, String date) {
        apiResponse = new RailwayAPIResponse();
        fetchData(trainNo, date, apiResponse);
        return apiResponse;
    }
}
