// Stand-in for AMap's DrivePath: a path made of steps.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath extends Path {
    private List<DriveStep> steps = new ArrayList<>();

    public List<DriveStep> getSteps() {
        return steps;
    }

    public void setSteps(List<DriveStep> steps) {
        this.steps = steps;
    }
}
