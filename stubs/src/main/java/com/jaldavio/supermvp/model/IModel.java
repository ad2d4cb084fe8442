// Stand-in for supermvp's IModel (the library is not served here): marker for the models of the data binding
// presenters (the app's ApiModel extends it).
package com.jaldavio.supermvp.model;

public interface IModel extends BaseModel {
}
