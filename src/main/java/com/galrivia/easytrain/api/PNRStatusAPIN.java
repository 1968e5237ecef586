/*
 * Fetches a PNR status page by form post and scrapes it into a RailwayAPIResponse. makeRequest
 * sends the PNR. getPNRStatus reports error 102 when the page carries the maintenance notice;
 * otherwise it reads train and station details from the first table and passenger, fare and
 * charting rows from the second. The PNRStatusData carries the passenger list and stays null on
 * the error path.
 */
package com.galrivia.easytrain.api;

import android.util.Log;

import com.galrivia.easytrain.data.Constants;
import com.galrivia.easytrain.data.PNRStatusData;
import com.galrivia.easytrain.data.PassengerInfoData;
import com.galrivia.easytrain.data.RailwayAPIError;
import com.galrivia.easytrain.data.RailwayAPIResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import network.HttpClient;

public class PNRStatusAPIN {
    private static final String TAG = "PNRStatusAPIN";

    /**
     * Sends the PNR as the form field lccp_pnrno1, with a 20-second timeout, to the address
     * HttpClient.url returns for the results page. Failures are logged and return null.
     */
    private Document makeRequest(String pnr) {
        try {

            return Jsoup.connect(HttpClient.url("https://www.trainspnrstatus.com/pnrfresult.php"))
                    .data("lccp_pnrno1", pnr)
                    .timeout(20 * 1000)
                    .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/109.0.0.0 Safari/537.36")
                    .header("origin", "https://www.trainspnrstatus.com")
                    .header("Accept-Encoding", "gzip, deflate")
                    .header("Accept-Language", "en-us,en;q=0.5")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
                    .referrer("https://www.trainspnrstatus.com/pnrformcheck.php")
                    .post();
        } catch (IOException e) {
            Log.e(TAG, "IOException in makeRequest() " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception in makeRequest() " + e.getMessage());
        }
        return null;
    }

    /**
     * Result type is ERROR with code 102 only when the exact maintenance notice text appears in
     * the page; any other page is read as OK.
     */
    public RailwayAPIResponse getPNRStatus(String pnrNumber) {
        Element document = makeRequest(pnrNumber);
        System.out.println(document);

        RailwayAPIResponse pnrStatusResponse = new RailwayAPIResponse();
        RailwayAPIError error = new RailwayAPIError();

        PNRStatusData pnrStatusData = null;
        List<PassengerInfoData> passengerInfoDataList = null;

        if (document.html().contains("NOTICE: RAILWAY SERVERS ARE CURRENTLY UNDER ROUTINE MAINTENANCE.")) {
            pnrStatusResponse.setResultType(Constants.RESULT.ERROR);
            error.setErrorCode(102);
            error.setErrorDescription("Servers Under Maintenence");
            pnrStatusResponse.setErrorData(error);
        } else {
            pnrStatusResponse.setResultType(Constants.RESULT.OK);
            pnrStatusData = new PNRStatusData();
            passengerInfoDataList = new ArrayList<>();
            // These lookups sit outside any try. A page lacking the first table, or its third and
            // fifth rows, therefore throws out of getPNRStatus instead of producing an error
            // response.
            Elements trainCells = document.getElementsByClass("table").get(0).getElementsByTag("tr").get(2).getElementsByTag("td");
            Elements stationCells = document.getElementsByClass("table").get(0).getElementsByTag("tr").get(4).getElementsByTag("td");

            // Row 2 holds train number, name, travel date and class in that order; row 4 holds
            // from, to, reservation-upto and boarding stations.
            pnrStatusData.setTrainNumber(trainCells.get(0).text());
            pnrStatusData.setTrainName(trainCells.get(1).text());
            pnrStatusData.setTravelDate(trainCells.get(2).text());
            pnrStatusData.setReservationClass(trainCells.get(3).text());
            pnrStatusData.setFromStation(stationCells.get(0).text());
            pnrStatusData.setToStation(stationCells.get(1).text());
            pnrStatusData.setReservationUptoStation(stationCells.get(2).text());
            pnrStatusData.setBoardingStation(stationCells.get(3).text());

            Elements detailRows = document.getElementsByClass("table").get(1).getElementsByTag("tbody").get(0).getElementsByTag("tr");

            int size = detailRows.size();

            // Starts at 1 to skip the first row of the details table.
            for (int i = 1; i < size; i++) {
                // A row that throws is skipped silently and the loop goes on. A passenger row that
                // throws before its add is not recorded.
                try {
                    String desc = detailRows.get(i).getElementsByTag("td").get(0).text();
                    // Any row whose first cell contains Passenger yields one entry, with booking
                    // quota from cell 1 and current status from cell 2.
                    if (desc.contains("Passenger")) {
                        PassengerInfoData passengerInfoData = new PassengerInfoData();
                        passengerInfoData.setCurrentStatus(detailRows.get(i).getElementsByTag("td").get(2).text());
                        passengerInfoData.setBookingQuota(detailRows.get(i).getElementsByTag("td").get(1).text());
                        passengerInfoDataList.add(passengerInfoData);
                    }

                    // Fare and charting labels must match the whole first cell exactly, unlike the
                    // substring test for passengers.
                    if (desc.contentEquals("Total Booking Fare")) {
                        pnrStatusData.setJourneyFare(detailRows.get(i).getElementsByTag("td").get(1).text());
                    } else if (desc.contentEquals("Charting Status")) {
                        // Charting counts as not prepared whenever the upper-cased cell contains
                        // NOT. For example, "Chart Not Prepared" becomes "CHART NOT PREPARED" and
                        // matches; any other text means prepared.
                        if (detailRows.get(i).getElementsByTag("td").get(1).text().toUpperCase().contains("NOT")) {
                            pnrStatusData.setChartingStatus(Constants.CHARTING_STATUS.NOT_PREPARED);
                        } else {
                            pnrStatusData.setChartingStatus(Constants.CHARTING_STATUS.PREPARED);
                        }
                    } else if (desc.contentEquals("Train Status")) {

                    }

                } catch (Exception ignored) {

                }
            }
        }

        // Only the OK path creates pnrStatusData and the list, so on error the response carries a
        // null PNR status.
        if (pnrStatusData != null) {
            pnrStatusData.setPassengerInfo(passengerInfoDataList);
        }
        pnrStatusResponse.setPnrStatus(pnrStatusData);

        return pnrStatusResponse;
    }
}
