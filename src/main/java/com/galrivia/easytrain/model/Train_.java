/*
 * Carries a train's name and number as strings through plain accessors; both are null until set.
 */
package com.galrivia.easytrain.model;

public class Train_
{
    private String Name;

    private String Number;

    public String getName ()
    {
        return Name;
    }

    public String getNumber ()
    {
        return Number;
    }

    public void setName (String Name)
    {
        this.Name = Name;
    }

    public void setNumber (String Number)
    {
        this.Number = Number;
    }

}
