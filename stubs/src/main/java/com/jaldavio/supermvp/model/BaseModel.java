// Stand-in for supermvp's BaseModel (the library is not served here): the root type of every model a presenter
// creates. Callers extend it as an interface (LiveView) and return IModel subtypes as BaseModel, so it is one.
package com.jaldavio.supermvp.model;

public interface BaseModel {
}
