# Layout for the runtime stand-in's loader: Type name left top width height [text], in dip.
Label lppm 10 55 300 30
EditText txtlog 10 90 300 110
