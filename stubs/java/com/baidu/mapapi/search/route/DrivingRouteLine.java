/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: one driving
 * route: its length in metres and its steps, each with its instruction and points. Called
 * members only.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteLine {
    private final List<DrivingStep> steps = new ArrayList<>();

    public int getDistance() {
        int metres = 0;
        for (DrivingStep step : steps) {
            metres += step.distance;
        }
        return metres;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {
        private final String instructions;
        private final int distance;
        private final List<LatLng> wayPoints;

        DrivingStep(String instructions, int distance, List<LatLng> wayPoints) {
            this.instructions = instructions;
            this.distance = distance;
            this.wayPoints = wayPoints;
        }

        public String getInstructions() {
            return instructions;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
