// Stand-in for AMap's WalkPath: a path made of steps.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkPath extends Path {
    private List<WalkStep> steps = new ArrayList<>();

    public List<WalkStep> getSteps() {
        return steps;
    }
}
