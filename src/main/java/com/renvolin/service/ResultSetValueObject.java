package com.renvolin.service;

/**
 * Result Set holds collection of any objects that represent items of a result set.
 */

public class ResultSetValueObject extends ArgumentList implements ValueObject  {

}
