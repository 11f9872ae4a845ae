package com.renrolix.bus.node;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class NodeMapFragment$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    NodeMapFragment substitute = (NodeMapFragment) target;
    Bundle bundle = substitute.getArguments();
    substitute.id = bundle.getString("id", substitute.id);
    substitute.regionNm = bundle.getString("regionNm", substitute.regionNm);
    substitute.bank = bundle.getString("bank", substitute.bank);
    substitute.supportBusiness = bundle.getString("supportBusiness", substitute.supportBusiness);
    substitute.search = bundle.getString("search", substitute.search);
    substitute.distance = bundle.getLong("distance", substitute.distance);
  }
}
